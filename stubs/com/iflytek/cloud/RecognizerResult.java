// Stand-in for the iFlytek speech SDK: one recognized piece, the JSON text a test gave.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
