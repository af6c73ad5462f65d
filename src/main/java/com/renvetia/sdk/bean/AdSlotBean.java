/*
 * Plain data model for the ad-slot reply that ApiService's calls emit. It has an outer envelope
 * with code and msg, a DataBean with request bookkeeping, and one AdsBean carrying the creative,
 * its tracking URL lists and optional video details. Every level exposes public fields alongside
 * matching getters and setters, so both routes read and write the same storage. No field carries a
 * naming annotation, so under a JSON mapper's default naming, keys must match field names exactly,
 * underscores included. Nothing here validates or copies values, and callers see exactly what was
 * stored, including nulls for keys that were absent.
 */
package com.renvetia.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, unlike AdsBean below, so only the ad part can go through Java
 * serialization on its own.
 */
public class AdSlotBean {

    /**
     * Envelope status as an int. It stays 0 if nothing sets it, so a 0 does not by itself show
     * that the reply sent a code.
     */
    public int code;
    public String msg;
    /**
     * Null when nothing sets it, so callers must check it before walking down to getAds().
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an AdSlotBean instance. It holds the request
     * bookkeeping and the single ad.
     */
    public static class DataBean {

        public String requestId;
        public int statusCode;
        /**
         * Declared Object so any JSON shape is accepted. With Gson's default handling, a number
         * arrives as Double, text as String, an array as a List and an object as a Map, so readers
         * must test the type with instanceof before casting.
         */
        public Object expirationTime;
        /**
         * A single ad object, not a list, and null when the reply carries none.
         */
        public AdsBean ads;

        public String getRequestId() {
            return requestId;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public Object getExpirationTime() {
            return expirationTime;
        }

        public AdsBean getAds() {
            return ads;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public void setExpirationTime(Object expirationTime) {
            this.expirationTime = expirationTime;
        }

        public void setAds(AdsBean ads) {
            this.ads = ads;
        }

        /**
         * Static nested and Serializable, so it can be built on its own and written with Java
         * serialization. Its TrackBean, PostUrlBean and VideoBean are inner classes, which tie
         * each of their instances to an enclosing AdsBean.
         */
        public static class AdsBean implements Serializable {

            public String adId;
            public String deeplink;
            /**
             * The lists below are stored as given and returned by their getters without copying,
             * so edits made through a returned list change the bean. Each list is null when
             * nothing has set it.
             */
            public List<String> deeplink_urls;
            public List<String> deeplink_failed_urls;
            public List<String> install_urls;
            public List<String> downloaded_urls;
            public List<String> installed_urls;
            public List<String> started_urls;
            public String appName;
            public String packageName;
            /**
             * downloadUrl, iconSrcs and source share the Object typing of expirationTime. Each may
             * hold a String, number, List or Map depending on what was decoded, and needs a type
             * check before use.
             */
            public Object downloadUrl;
            public Object iconSrcs;
            public String title;
            public String descriptions;
            public Object source;
            /**
             * interactionType and creativeType are plain ints, so an absent value reads as 0.
             * Nothing in these classes interprets particular numbers.
             */
            public int interactionType;
            public int creativeType;
            public String clickAdUrl;
            public VideoBean video;
            public List<String> download_urls;
            /**
             * These three booleans read false unless set, so an absent key and an explicit false
             * look the same.
             */
            public boolean reportAddHeaderUa;
            public boolean reportCoordinatesInterger;
            public boolean absoluteCoordinates;
            /**
             * Boxed, unlike the ints above, so it stays null when unset. Assigning
             * getCoordinatesType() to an int then throws NullPointerException from unboxing.
             */
            public Integer coordinatesType;
            /**
             * clickUrl, showUrl and imageSrcs may be null or empty, and like the other lists they
             * are shared with callers rather than copied.
             */
            public List<String> clickUrl;
            public List<String> showUrl;
            public List<String> imageSrcs;
            /**
             * The element types TrackBean and PostUrlBean are inner classes of AdsBean, so every
             * element belongs to some enclosing AdsBean instance.
             */
            public List<TrackBean> tracks;
            public List<PostUrlBean> postShowUrls;

            public String getAdId() {
                return adId;
            }

            public String getDeeplink() {
                return deeplink;
            }

            public List<String> getDeeplink_urls() {
                return deeplink_urls;
            }

            public List<String> getDeeplink_failed_urls() {
                return deeplink_failed_urls;
            }

            public List<String> getInstall_urls() {
                return install_urls;
            }

            public List<String> getDownloaded_urls() {
                return downloaded_urls;
            }

            public List<String> getInstalled_urls() {
                return installed_urls;
            }

            public List<String> getStarted_urls() {
                return started_urls;
            }

            public String getAppName() {
                return appName;
            }

            public String getPackageName() {
                return packageName;
            }

            /**
             * Hands back the stored object as it is. A caller wanting text must check for String
             * first, because a List, Map or number is equally possible.
             */
            public Object getDownloadUrl() {
                return downloadUrl;
            }

            public Object getIconSrcs() {
                return iconSrcs;
            }

            public String getTitle() {
                return title;
            }

            public String getDescriptions() {
                return descriptions;
            }

            public Object getSource() {
                return source;
            }

            public int getInteractionType() {
                return interactionType;
            }

            public int getCreativeType() {
                return creativeType;
            }

            public String getClickAdUrl() {
                return clickAdUrl;
            }

            public VideoBean getVideo() {
                return video;
            }

            public List<String> getDownload_urls() {
                return download_urls;
            }

            public boolean isReportAddHeaderUa() {
                return reportAddHeaderUa;
            }

            public boolean isReportCoordinatesInterger() {
                return reportCoordinatesInterger;
            }

            public boolean isAbsoluteCoordinates() {
                return absoluteCoordinates;
            }

            public Integer getCoordinatesType() {
                return coordinatesType;
            }

            public List<String> getClickUrl() {
                return clickUrl;
            }

            public List<String> getShowUrl() {
                return showUrl;
            }

            public List<String> getImageSrcs() {
                return imageSrcs;
            }

            public List<TrackBean> getTracks() {
                return tracks;
            }

            public List<PostUrlBean> getPostShowUrls() {
                return postShowUrls;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
            }

            public void setDeeplink_urls(List<String> deeplink_urls) {
                this.deeplink_urls = deeplink_urls;
            }

            public void setDeeplink_failed_urls(List<String> deeplink_failed_urls) {
                this.deeplink_failed_urls = deeplink_failed_urls;
            }

            public void setInstall_urls(List<String> install_urls) {
                this.install_urls = install_urls;
            }

            public void setDownloaded_urls(List<String> downloaded_urls) {
                this.downloaded_urls = downloaded_urls;
            }

            public void setInstalled_urls(List<String> installed_urls) {
                this.installed_urls = installed_urls;
            }

            public void setStarted_urls(List<String> started_urls) {
                this.started_urls = started_urls;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setDownloadUrl(Object downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setIconSrcs(Object iconSrcs) {
                this.iconSrcs = iconSrcs;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescriptions(String descriptions) {
                this.descriptions = descriptions;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            public void setInteractionType(int interactionType) {
                this.interactionType = interactionType;
            }

            public void setCreativeType(int creativeType) {
                this.creativeType = creativeType;
            }

            public void setClickAdUrl(String clickAdUrl) {
                this.clickAdUrl = clickAdUrl;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public void setDownload_urls(List<String> download_urls) {
                this.download_urls = download_urls;
            }

            public void setReportAddHeaderUa(boolean reportAddHeaderUa) {
                this.reportAddHeaderUa = reportAddHeaderUa;
            }

            public void setReportCoordinatesInterger(boolean reportCoordinatesInterger) {
                this.reportCoordinatesInterger = reportCoordinatesInterger;
            }

            public void setAbsoluteCoordinates(boolean absoluteCoordinates) {
                this.absoluteCoordinates = absoluteCoordinates;
            }

            public void setCoordinatesType(Integer coordinatesType) {
                this.coordinatesType = coordinatesType;
            }

            public void setClickUrl(List<String> clickUrl) {
                this.clickUrl = clickUrl;
            }

            public void setShowUrl(List<String> showUrl) {
                this.showUrl = showUrl;
            }

            public void setImageSrcs(List<String> imageSrcs) {
                this.imageSrcs = imageSrcs;
            }

            public void setTracks(List<TrackBean> tracks) {
                this.tracks = tracks;
            }

            public void setPostShowUrls(List<PostUrlBean> postShowUrls) {
                this.postShowUrls = postShowUrls;
            }

            /**
             * Inner (non-static) class, so outside AdsBean an instance needs an enclosing one, as
             * in ads.new TrackBean(). Java serialization of a TrackBean also writes that enclosing
             * AdsBean, since both are Serializable.
             */
            public class TrackBean implements Serializable {

                /**
                 * Boxed Integer that stays null when unset, so unbox it only after a null check.
                 */
                public Integer type;
                public String contentType;
                public String method;
                public String content;
                /**
                 * Passed in and handed out without copying, and null when not set.
                 */
                public List<String> urls;

                public Integer getType() {
                    return type;
                }

                public String getContentType() {
                    return contentType;
                }

                public String getMethod() {
                    return method;
                }

                public String getContent() {
                    return content;
                }

                public List<String> getUrls() {
                    return urls;
                }

                public void setType(Integer type) {
                    this.type = type;
                }

                public void setContentType(String contentType) {
                    this.contentType = contentType;
                }

                public void setMethod(String method) {
                    this.method = method;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setUrls(List<String> urls) {
                    this.urls = urls;
                }
            }

            /**
             * Inner class like TrackBean that pairs one showUrl string with a content string. An
             * instance needs an enclosing AdsBean.
             */
            public class PostUrlBean implements Serializable {
                /**
                 * Holds a single URL string, whereas AdsBean.showUrl with the same name is a list.
                 * The two are separate fields.
                 */
                public String showUrl;
                public String content;

                public String getContent() {
                    return content;
                }

                public String getShowUrl() {
                    return showUrl;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setShowUrl(String showUrl) {
                    this.showUrl = showUrl;
                }
            }

            /**
             * Inner Serializable class for the ad's optional video details. AdsBean.video is null
             * when the ad has none, so check it before reading these fields.
             */
            public class VideoBean implements Serializable{
                /**
                 * The int fields here read 0 when unset, so a zero videoDuration, size,
                 * videoWidth, videoHeight or skipSeconds can also mean the value was absent.
                 */
                public int videoDuration;
                public int size;
                public String videoUrl;
                public boolean autoLanding;
                public String buttonText;
                /**
                 * coverImgUrl and endImgUrl are arrays rather than lists, so they have a fixed
                 * length and are null when unset.
                 */
                public String[] coverImgUrl;
                public int videoWidth;
                public boolean clickAble;
                public int skipSeconds;
                public boolean prefetch;
                public String endHtml;
                public String[] endImgUrl;
                public int videoHeight;

                public int getVideoDuration() {
                    return videoDuration;
                }

                public void setVideoDuration(int videoDuration) {
                    this.videoDuration = videoDuration;
                }

                public int getSize() {
                    return size;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public boolean isAutoLanding() {
                    return autoLanding;
                }

                public void setAutoLanding(boolean autoLanding) {
                    this.autoLanding = autoLanding;
                }

                public String getButtonText() {
                    return buttonText;
                }

                public void setButtonText(String buttonText) {
                    this.buttonText = buttonText;
                }

                /**
                 * Returns the stored array itself, so writing into it changes this VideoBean.
                 */
                public String[] getCoverImgUrl() {
                    return coverImgUrl;
                }

                /**
                 * Keeps the caller's array reference without copying, so later changes to that
                 * array show through getCoverImgUrl().
                 */
                public void setCoverImgUrl(String[] coverImgUrl) {
                    this.coverImgUrl = coverImgUrl;
                }

                public int getVideoWidth() {
                    return videoWidth;
                }

                public void setVideoWidth(int videoWidth) {
                    this.videoWidth = videoWidth;
                }

                public boolean isClickAble() {
                    return clickAble;
                }

                public void setClickAble(boolean clickAble) {
                    this.clickAble = clickAble;
                }

                public int getSkipSeconds() {
                    return skipSeconds;
                }

                public void setSkipSeconds(int skipSeconds) {
                    this.skipSeconds = skipSeconds;
                }

                public boolean isPrefetch() {
                    return prefetch;
                }

                public void setPrefetch(boolean prefetch) {
                    this.prefetch = prefetch;
                }

                public String getEndHtml() {
                    return endHtml;
                }

                public void setEndHtml(String endHtml) {
                    this.endHtml = endHtml;
                }

                /**
                 * Same sharing as getCoverImgUrl: the stored array is returned, not a copy.
                 */
                public String[] getEndImgUrl() {
                    return endImgUrl;
                }

                public void setEndImgUrl(String[] endImgUrl) {
                    this.endImgUrl = endImgUrl;
                }

                public int getVideoHeight() {
                    return videoHeight;
                }

                public void setVideoHeight(int videoHeight) {
                    this.videoHeight = videoHeight;
                }
            }
        }
    }
}
