/*
 * Maps module keys to WidgetModule classes and instantiates them reflectively. getModules builds
 * the map once under the class lock, in the insertion order WEATHER then FEED, and later calls
 * return the same instance. createModule looks up a key and calls that class's public (Context,
 * Class) constructor.
 */
package apps.android.dita.widget;

import android.app.Service;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;

public class WidgetModuleRegistry {
    private static LinkedHashMap<String, ModuleInfo>  moduleMap = null;

    /**
     * The returned map is the shared cached one, so changes made by callers affect all later
     * lookups.
     */
    public static synchronized LinkedHashMap<String, ModuleInfo>  getModules() {
        if (moduleMap != null)
            return moduleMap;

        moduleMap = new LinkedHashMap<String, ModuleInfo>();

        ModuleInfo info;
        
        info = new ModuleInfo("WEATHER", WeatherModule.class);
        moduleMap.put(info.name, info);

        info = new ModuleInfo("FEED", FeedWidgetModule.class);
		moduleMap.put(info.name, info);

        return moduleMap;
    }

    public static Class<? extends WidgetModule> getModuleClass(String key) {
        LinkedHashMap<String, ModuleInfo> map = getModules();

        ModuleInfo info = map.get(key);
        if (info == null)
            return null;

        return info.moduleClass;
    }

    /**
     * Returns null for an unknown key or when reflective construction fails for any caught reason,
     * so callers must check the result; the constructor must be public and take exactly (Context,
     * Class).
     */
    public static WidgetModule createModule(Context context,
            Class<? extends Service> servieClass, String key) {
        Class<? extends WidgetModule> c = getModuleClass(key);
        if (c != null) {
            try {
                Constructor<? extends WidgetModule> constructor  = c.getConstructor(
                        Context.class, Class.class);
                return constructor.newInstance(context, servieClass);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
