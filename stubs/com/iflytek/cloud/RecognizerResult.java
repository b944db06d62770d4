// Stand-in for the iFlytek speech SDK's recognition result (the SDK is not served by any reachable
// registry). It only carries the result text it was made with.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
