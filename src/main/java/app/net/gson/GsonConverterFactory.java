/*
 * Retrofit converter factory that writes request bodies and reads response bodies as JSON through
 * one shared Gson instance. Each method looks up Gson's TypeAdapter for the declared type and
 * passes both the adapter and Gson to a converter, so Gson's own writer and reader settings also
 * apply.
 */
package app.net.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory create(Gson gson2) {
        // A null Gson fails here with a NullPointerException reading "gson == null", not later
        // during conversion.
        Objects.requireNonNull(gson2, "gson == null");
        return new GsonConverterFactory(gson2);
    }

    public static GsonConverterFactory createDefault() {
        return create(new Gson());
    }

    private GsonConverterFactory(Gson gson2) {
        this.gson = gson2;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(this.gson, adapter);
    }
}
