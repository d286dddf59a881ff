/*
 * Sends files as multipart HTTP POSTs with Commons HttpClient, each with a token parameter and
 * each file as a part named filedata. Both methods return the response body only for status 200.
 * Any other status, or any exception (its stack trace is printed), gives null. The connection is
 * released in finally in every case. The single-file variant also sends a type string picked from
 * uploadType by index.
 */
package cn.britenor.ywtc.http;

import java.io.File;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;

/**
 * uploading files
 */
public class UploadFileUtil {

    /* 头像 */
    public final static int UPLOAD_TYPE_HEAD = 0;
    /* 行驶证 */
    public final static int UPLOAD_TYPE_DRIVING = 1;

    /* 产权证 */
    public final static int UPLOAD_TYPE_PARKCETPIC = 2;

    /**
     * Indexed by the UPLOAD_TYPE constants: 0 gives headpic, 1 drivingpic and 2 parkcertpic. Any
     * other index throws ArrayIndexOutOfBoundsException inside the try, so the upload returns
     * null.
     */
    public String[] uploadType = new String[]{"headpic", "drivingpic", "parkcertpic"};

    /**
     * Every file goes under the same part name, so the request carries repeated filedata parts. An
     * empty array sends only the token, and a null array throws inside the try and returns null.
     */
    public String uploadFiles(String strUrl, File[] files, String token) {
        String strResponse = null;
        HttpClient httpClient = new HttpClient();
        MultipartPostMethod multipartPostMethod = new MultipartPostMethod(strUrl);

        try {
            multipartPostMethod.addParameter("token", token);
            for (int i = 0; i < files.length; i++) {
                multipartPostMethod.addPart(new FilePart("filedata", files[i]));
            }

            // executeMethod blocks until the response arrives; the status is compared against 200
            // alone, so redirects and other 2xx codes also return null.
            int status = httpClient.executeMethod(multipartPostMethod);
            if (status == HttpStatus.SC_OK) {
                strResponse = multipartPostMethod.getResponseBodyAsString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, so no connection is left held after either
            // method returns.
            multipartPostMethod.releaseConnection();
        }

        return strResponse;

    }

    /* 单张图片上传 */
    public String uploadFiles(String strUrl, File file, String token, int type) {
        String strResponse = null;
        HttpClient httpClient = new HttpClient();
        MultipartPostMethod multipartPostMethod = new MultipartPostMethod(strUrl);
        try {
            multipartPostMethod.addParameter("token", token);
            multipartPostMethod.addParameter("type", uploadType[type]);
            multipartPostMethod.addPart(new FilePart("filedata", file));
            int status = httpClient.executeMethod(multipartPostMethod);
            if (status == HttpStatus.SC_OK) {
                strResponse = multipartPostMethod.getResponseBodyAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            multipartPostMethod.releaseConnection();
        }
        return strResponse;
    }
}
