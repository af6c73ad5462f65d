/*
 * Ad request reply: code, then data holding one ads entry. AdsBean describes the ad itself, with
 * its image URLs, its click target and interactionType, the app name and package for download ads,
 * and deeplink data. It also carries URL lists that receive reports at each step, from impression
 * through download, install and launch. TrackBean groups the same reports by numeric type with a
 * method and body, and PostUrlBean pairs a POST impression URL with its body. SplashActivity reads
 * showUrl, clickUrl and tracks to choose a reporting path.
 */
package com.game.strategy.ui.bean.ad;

import java.util.List;

/**
 * 广告接口的应答，与 SDK 的 AdSlotBean 同形；广告本身是列表的一个条目（InforTypeData）
 */
public class AdSlotBean {
    /**
     * 0 为成功
     */
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Holds exactly one ad per reply.
         */
        public AdsBean ads;

        public AdsBean getAds() {
            return ads;
        }

        public static class AdsBean extends InforTypeData {
            public String title;
            public String appName;
            /**
             * Checked against installed apps; if the app is present, a click launches it instead
             * of offering a download.
             */
            public String packageName;
            /**
             * The click target: opened directly for types 1 and 2, and requested first for type 4.
             */
            public String clickAdUrl;
            /**
             * 1 浏览器打开，2 应用内网页，4 先取点击 id 与真实链接，其余为下载应用
             */
            public int interactionType;
            public boolean absoluteCoordinates;
            public String deeplink;
            public List<String> deeplink_urls;
            public List<String> deeplink_failed_urls;
            /**
             * SplashActivity shows only the first entry.
             */
            public List<String> imageSrcs;
            /**
             * Click report URLs; when null, the click is reported through the track entries of
             * type 2 instead.
             */
            public List<String> clickUrl;
            /**
             * Impression report URLs; when null, the track entries of type 1 are used instead.
             */
            public List<String> showUrl;
            public List<PostUrlBean> postShowUrls;
            /**
             * SplashActivity copies these five lists into its own fields when the ad loads.
             */
            public List<String> download_urls;
            public List<String> downloaded_urls;
            public List<String> install_urls;
            public List<String> installed_urls;
            public List<String> started_urls;
            /**
             * Per-type report entries, used as the fallback when showUrl or clickUrl is absent.
             */
            public List<TrackBean> tracks;

            public String getTitle() {
                return title;
            }

            public String getAppName() {
                return appName;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getClickAdUrl() {
                return clickAdUrl;
            }

            public int getInteractionType() {
                return interactionType;
            }

            public boolean isAbsoluteCoordinates() {
                return absoluteCoordinates;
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

            public List<String> getImageSrcs() {
                return imageSrcs;
            }

            public List<String> getClickUrl() {
                return clickUrl;
            }

            public List<String> getShowUrl() {
                return showUrl;
            }

            public List<PostUrlBean> getPostShowUrls() {
                return postShowUrls;
            }

            public List<String> getDownload_urls() {
                return download_urls;
            }

            public List<String> getDownloaded_urls() {
                return downloaded_urls;
            }

            public List<String> getInstall_urls() {
                return install_urls;
            }

            public List<String> getInstalled_urls() {
                return installed_urls;
            }

            public List<String> getStarted_urls() {
                return started_urls;
            }

            public List<TrackBean> getTracks() {
                return tracks;
            }

            /**
             * 上报链：类型（1 展示，2 点击，3 开始下载，4 下载完成，5 开始安装，6 安装完成，7 启动，16/17 deeplink 失败/成功）、
             * 方法（get/post）、post 的内容与地址
             */
            public static class TrackBean {
                /**
                 * Boxed, so it can be null, unlike the int fields above.
                 */
                public Integer type;
                public String method;
                public String content;
                /**
                 * Report targets for this type; all share the method and content above.
                 */
                public List<String> urls;

                public Integer getType() {
                    return type;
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
            }

            /**
             * 以 POST 上报的展示：地址与内容
             */
            public static class PostUrlBean {
                public String showUrl;
                public String content;

                public String getShowUrl() {
                    return showUrl;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
