/*
 * Contract for finding a result by key, building a frame request from a frame list and options,
 * registering result listeners, and bitmap saving inherited from BitmapSaver.
 */
package app.cache.core;

import java.util.List;

import common.ResultListener;
import imaging.BitmapSaver;
import options.RequestOptions;
import requests.FrameRequest;
import results.KeyedResult;

public interface ResultProvider extends BitmapSaver {

    KeyedResult findByKey(String key);
    FrameRequest createRequest(List frames, RequestOptions opts);
    void registerListener(ResultListener listener);
}
