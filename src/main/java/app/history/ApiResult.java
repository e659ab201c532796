/*
 * Carries a status code, a message and a payload of type T; success and fail build filled-in
 * results for callers to return.
 */
package app.history;

public final class ApiResult<T> {
  public int code;

  public String msg;

  public T data;

  public final void setCode(int code) {
    this.code = code;
  }

  public final void setData(T data) {
    this.data = data;
  }

  public final void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * Returns a new instance rather than filling this one, so the receiver's fields are left
   * unchanged.
   */
  public final ApiResult<T> success(int code, String msg, T data) {
    ApiResult<T> result = new ApiResult<>();
    result.setCode(code);
    result.setMsg(msg);
    result.setData(data);
    return result;
  }

  public final ApiResult<T> success(T data) {
    return success(200, "ok", data);
  }

  public final ApiResult<T> fail(int code, String msg, T data) {
    ApiResult<T> result = new ApiResult<>();
    result.setCode(code);
    result.setMsg(msg);
    result.setData(data);
    return result;
  }

  /**
   * Fixed to code 400 with null data; success(data) likewise fixes 200 and "ok".
   */
  public final ApiResult<T> fail(String msg) {
    return fail(400, msg, null);
  }
}
