package json;

import com.google.api.client.json.gson.GsonFactory;

/** google-http-client-gson's GsonFactory under the name the Drive client builder uses. */
public class DefaultJsonFactory extends GsonFactory {
}
