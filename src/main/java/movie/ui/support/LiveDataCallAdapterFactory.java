/*
 * A Retrofit adapter factory that claims only LiveData return types and reads the body type from
 * the second level of generics.
 */
package movie.ui.support;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets MovieService methods return LiveData<ApiResponse<T>>: each call becomes a CallLiveData.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null makes Retrofit ask its next factory for this return type.
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For LiveData<ApiResponse<Movie>>, the outer parameter is ApiResponse<Movie> and the body
        // type is Movie. responseType gives that type to Retrofit for choosing a converter.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                return new CallLiveData(call);
            }
        };
    }
}
