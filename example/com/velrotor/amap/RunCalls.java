/*
 * Replays a JSON array of page calls against the plugin and prints each reply. run reads the
 * entries in order, handing "wait" and "grant" entries to the host and every other entry to
 * invoke. invoke finds the @UniJSMethod by reflection, converts the JSON arguments to its
 * parameter types and fills callback slots with a Printer. Each module or component object is
 * created on first use and reused by later calls to the same name. After each method call the host
 * is idled and then asked to answer permissions.
 */
package com.velrotor.amap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The example: plays a JSON file of page calls (-Dcalls=FILE) against the plugin, as the uni-app
 * runtime would, and prints each reply.
 */
@RunWith(RobolectricTestRunner.class)
public class RunCalls {

    @Test
    public void run() throws Exception {
        // The path comes from the "calls" system property and defaults to example/calls.json; the
        // file is decoded as UTF-8 and must hold a JSON array.
        JSONArray calls = JSON.parseArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls", "example/calls.json"))), "UTF-8"));
        UniHost host = UniHost.start();
        Map<String, Object> instances = new HashMap<>();
        for (int i = 0; i < calls.size(); i++) {
            JSONObject call = calls.getJSONObject(i);
            // Keys are checked in this order, so an entry with "wait" only waits, and one with
            // both "module" and "component" is treated as a module.
            if (call.containsKey("wait")) {
                host.waitMs(call.getLongValue("wait"));
            } else if (call.containsKey("grant")) {
                host.grant(call.getJSONArray("grant").toArray(new String[0]));
            } else {
                boolean isModule = call.containsKey("module");
                String name = call.getString(isModule ? "module" : "component");
                Object target = instances.get(name);
                if (target == null) {
                    target = isModule ? host.module(name) : host.component(name);
                    instances.put(name, target);
                }
                invoke(name, target, call.getString("method"), call.getJSONArray("args"));
                host.idle();
                host.answerPermissions();
            }
        }
        host.finish();
    }

    /** Calls the @UniJSMethod of that name whose arguments, callbacks aside, match the given count. */
    private static void invoke(String name, Object target, String methodName, JSONArray args) throws Exception {
        String label = name + "." + methodName;
        int count = args == null ? 0 : args.size();
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int callbacks = 0;
            for (Class<?> type : types) {
                callbacks += type == UniJSCallback.class ? 1 : 0;
            }
            // A method qualifies when its name matches, it carries @UniJSMethod and its count of
            // non-callback parameters equals the argument count. For example, (String,
            // UniJSCallback) with args ["x"] gives 2 - 1 = 1 and matches. getMethods returns
            // methods in no particular order, so among several qualifying overloads the first one
            // seen is used.
            if (!method.getName().equals(methodName) || method.getAnnotation(UniJSMethod.class) == null || types.length - callbacks != count) {
                continue;
            }
            Object[] values = new Object[types.length];
            // i walks the parameters and a walks the JSON arguments, and a advances only on
            // non-callback slots, so callbacks may sit anywhere in the list. A failed cast throws
            // out of invoke before the call is made.
            for (int i = 0, a = 0; i < types.length; i++) {
                values[i] = types[i] == UniJSCallback.class ? new Printer(label)
                        : TypeUtils.cast(args.get(a++), method.getGenericParameterTypes()[i], ParserConfig.getGlobalInstance());
            }
            try {
                Object result = method.invoke(target, values);
                if (method.getReturnType() != void.class) {
                    System.out.println(label + " -> " + JSON.toJSONString(result));
                }
            } catch (InvocationTargetException e) {
                System.out.println(label + " failed: " + e.getCause());
            }
            return;
        }
        System.out.println(label + ": no such method");
    }

    private static class Printer implements UniJSCallback {
        private final String label;

        Printer(String label) {
            this.label = label;
        }

        @Override
        public void invoke(Object data) {
            System.out.println(label + " callback: " + JSON.toJSONString(data));
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    }
}
