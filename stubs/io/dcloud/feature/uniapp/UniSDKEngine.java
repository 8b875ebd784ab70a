// Stand-in for the uni-app SDK (DCloud): keeps each registered module and component class under its JS name.
package io.dcloud.feature.uniapp;

import java.util.HashMap;
import java.util.Map;

public class UniSDKEngine {
    public static final Map<String, Class<?>> modules = new HashMap<>();
    public static final Map<String, Class<?>> components = new HashMap<>();

    public static void registerUniModule(String name, Class<?> moduleClass) {
        modules.put(name, moduleClass);
    }

    public static void registerUniComponent(String name, Class<?> componentClass) {
        components.put(name, componentClass);
    }
}
