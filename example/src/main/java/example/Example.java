/*
 * Looks up the model class by its simple name in each of PACKAGES in turn and asks Moshi for its
 * adapter. It then reads standard input through Okio and prints the model's toString and then its
 * JSON. A wrong argument count exits 2; any failure from lookup to writing exits 1 with the
 * message.
 */
package example;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import java.lang.reflect.Type;
import java.util.Date;
import okio.Okio;

/**
 * Reads one JSON object from standard input as the model named by the argument, then prints the
 * object read and the JSON its adapter writes back. Bad input prints the error and exits 1.
 */
public final class Example {
    /**
     * The first package holding a class with the given simple name wins.
     */
    private static final String[] PACKAGES = {
        "io.piano.android.api.anon.model", "io.piano.android.composer.model", "io.piano.android.id.models"
    };

    public static void main(String[] args) {
        if (args.length != 1) {
            System.err.println("usage: Example <model class name> < object.json");
            System.exit(2);
        }
        try {
            // The adapters need a Date adapter from the caller.
            Moshi moshi = new Moshi.Builder().add(Date.class, new Rfc3339DateJsonAdapter()).build();
            // Casting to Type picks the adapter(Type) overload, which lets the adapter be typed
            // JsonAdapter<Object>.
            JsonAdapter<Object> adapter = moshi.adapter((Type) modelClass(args[0]));
            Object model = adapter.fromJson(Okio.buffer(Okio.source(System.in)));
            System.out.println(model);
            System.out.println(adapter.toJson(model));
        } catch (Exception e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    private static Class<?> modelClass(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + "." + name);
            } catch (ClassNotFoundException e) {
                // Try the next package.
            }
        }
        // Reached only when no package has the class; its message is what the catch in main
        // prints.
        throw new ClassNotFoundException("No model named " + name);
    }
}
