// Host stand-in: JSON through Gson.
package kd.bos.dataentity.serialization;

import com.google.gson.*;

public class SerializationUtils {
    public static String toJsonString(Object obj) { return new Gson().toJson(obj); }
    public static <T> T fromJsonString(String json, Class<T> type) { return new Gson().fromJson(json, type); }
}
