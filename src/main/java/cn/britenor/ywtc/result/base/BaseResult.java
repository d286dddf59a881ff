package cn.britenor.ywtc.result.base;

/**
 * The server's answer: code 0 is success (http.Code.CODE_SUCCESS), msg the message, data the payload; paged lists
 * also carry the page numbers.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;
    private int curPage;
    private int totalPage;
    private int totalCount;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
