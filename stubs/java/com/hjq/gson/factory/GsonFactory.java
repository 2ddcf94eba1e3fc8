/*
 * Stand-in for GsonFactory (com.hjq.gson.factory): hands out one configured Gson. It reads JSON whose values do
 * not match the field's type without failing: a number or boolean given as a string is converted, and an empty
 * string or null leaves the field at its default.
 */
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonFactory {
    private static volatile Gson singletonGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (singletonGson == null) {
            synchronized (GsonFactory.class) {
                if (singletonGson == null) {
                    // Only the numeric and boolean types get lenient adapters here; the public
                    // GsonFactory also reads strings, lists and maps leniently.
                    singletonGson = new GsonBuilder()
                            .registerTypeAdapter(int.class, new Lenient(Kind.INT))
                            .registerTypeAdapter(Integer.class, new Lenient(Kind.INT))
                            .registerTypeAdapter(long.class, new Lenient(Kind.LONG))
                            .registerTypeAdapter(Long.class, new Lenient(Kind.LONG))
                            .registerTypeAdapter(float.class, new Lenient(Kind.FLOAT))
                            .registerTypeAdapter(Float.class, new Lenient(Kind.FLOAT))
                            .registerTypeAdapter(double.class, new Lenient(Kind.DOUBLE))
                            .registerTypeAdapter(Double.class, new Lenient(Kind.DOUBLE))
                            .registerTypeAdapter(boolean.class, new Lenient(Kind.BOOLEAN))
                            .registerTypeAdapter(Boolean.class, new Lenient(Kind.BOOLEAN))
                            .create();
                }
            }
        }
        return singletonGson;
    }

    private enum Kind { INT, LONG, FLOAT, DOUBLE, BOOLEAN }

    private static final class Lenient extends TypeAdapter<Object> {
        private final Kind kind;

        Lenient(Kind kind) {
            this.kind = kind;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else if (value instanceof Boolean) {
                out.value((Boolean) value);
            } else {
                out.value((Number) value);
            }
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.BEGIN_OBJECT) {
                in.skipValue();
                return null;
            }
            String text = token == JsonToken.BOOLEAN ? String.valueOf(in.nextBoolean()) : in.nextString().trim();
            try {
                switch (kind) {
                    case BOOLEAN:
                        return "true".equalsIgnoreCase(text) || "1".equals(text) ? Boolean.TRUE
                                : "false".equalsIgnoreCase(text) || "0".equals(text) ? Boolean.FALSE : null;
                    case INT:
                        return text.isEmpty() ? null : text.matches("-?\\d+") ? Integer.parseInt(text)
                                : (int) Double.parseDouble(text);
                    case LONG:
                        return text.isEmpty() ? null : text.matches("-?\\d+") ? Long.parseLong(text)
                                : (long) Double.parseDouble(text);
                    case FLOAT:
                        return text.isEmpty() ? null : Float.parseFloat(text);
                    default:
                        return text.isEmpty() ? null : Double.parseDouble(text);
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
