// Stand-in for the uni-app SDK (DCloud): a JS callback; the host hands in its implementation.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
