/*
 * Wraps the outcome of an OkHttp call as a Status plus an optional parsed JSON body. The Throwable
 * constructor records a transport failure, while the Response constructor sorts the reply into
 * HTTP error, parse error or OK.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Response;

public class ApiResponse
{
  public static enum Status {OKHTTP_ERROR, HTTP_ERROR, RESPONSE_FORMAT_ERROR, OK}

  public Status status;
  public JsonObject body;

  public JsonObject getBody()
  {
    return this.body;
  }

  public Status getStatus()
  {
    return this.status;
  }

  public ApiResponse(Throwable t)
  {
    this.status = Status.OKHTTP_ERROR;
  }

  public ApiResponse(Response response)
  {
    try
    {
      if (!response.isSuccessful())
      {
        this.status = Status.HTTP_ERROR;
        response.close();
      }
      else
      {
        // body is assigned only on this path, so it stays null on every other status.
        this.body = new Gson().fromJson(response.body().string(), JsonObject.class);
        this.status = Status.OK;
      }
    }
    catch (Throwable e)
    {
      AdLog.error("NxAdSDK", "返回值解析错误", e);
      this.status = Status.RESPONSE_FORMAT_ERROR;
    }
  }
}
