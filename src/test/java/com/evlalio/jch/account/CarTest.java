/*
 * Provides the shared steps the car-screen tests run against the backend at backend.url() and
 * Robolectric: HTTP calls that seed or read stored cars, readers and setters for on-screen fields,
 * and drivers for the pickers the screens open (plate keyboard, date wheel, list sheets, use
 * sheet, brand and model lists). Most pickers begin with tap, which waits, clicks and idles the
 * main looper, so work posted by the click has run before dialog() reads the latest dialog. Media
 * answers MediaStore calls so camera and crop outputs map to cache files that photo() can fill
 * before a result is fed back.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.SelectCarActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers of the car-screen tests: calls to the backend stand-in, rows, dialogs, taps. */
public abstract class CarTest extends AppTest {

    /** A call to the backend stand-in as the app makes it (token header, JSON body); null body = GET. */
    JsonObject api(String path, String token, String json) {
        // Every call sends the session token as a "token" header, and path is appended to
        // backend.url() as is, so query strings travel inside path, as fields() does.
        Request.Builder request = new Request.Builder().url(backend.url() + path).header("token", token);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try {
            // The call runs synchronously and the whole reply body must be one JSON object; the
            // status code is not checked, so an error reply whose body is an object is still
            // returned.
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string())
                    .getAsJsonObject();
        } catch (Exception e) {
            // Network, read and parse failures all become an AssertionError, so the calling test
            // fails here without declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** The stored car's fields (app/vehicle/info), joined with spaces. */
    String fields(String token, String vehicleId, String... keys) {
        JsonObject car = api("app/vehicle/info?vehicleId=" + vehicleId, token, null).getAsJsonObject("data");
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            // A space goes before each value but the first, even an empty one: values X, "" and Y
            // give "X  Y"; a key the car lacks makes get return null and the call throw.
            out.append(out.length() > 0 ? " " : "").append(car.get(key).getAsString());
        }
        return out.toString();
    }

    /** The vehicleId of the user's car i. */
    String carId(String token, int i) {
        // Index i follows the order of the list reply's data array; an i past its end throws
        // IndexOutOfBoundsException.
        return api("app/vehicle/list", token, null).getAsJsonArray("data").get(i).getAsJsonObject().get("vehicleId").getAsString();
    }

    /**
     * Returns the reply's code, which tests compare with 200; the JSON is built by concatenation,
     * so plate and vinTail must hold no quote or backslash.
     */
    int bind(String token, String plate, String vinTail) {
        return api("app/vehicle/bind", token, "{\"vehicleLicensePlate\":\"" + plate + "\",\"vehicleVin\":\"" + vinTail + "\"}")
                .get("code").getAsInt();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> shown(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(activity, id));
        }
        return out;
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Row i of a list on screen, laid out. */
    static View row(RecyclerView list, int i) {
        // Measuring at an exact 1080 by 4000 pixels and laying out makes RecyclerView create row
        // views; getChildAt sees only those, so row i must fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /** Touches the plate field (which shows the plate keyboard) and types plate on its keys. */
    static void typePlate(Activity activity, EditText field, String plate) throws Exception {
        // This single ACTION_DOWN is the touch that must bring up the plate keyboard, checked
        // visible before any key is sent.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // getOnKeyboardActionListener is protected in KeyboardView, so it is reached by
        // reflection; keys then go straight to the listener's onKey, skipping the keyboard's touch
        // handling.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (char c : plate.toCharArray()) {
            Keyboard.Key hit = null;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                // Each character of plate needs a key labelled exactly with it; when several
                // match, the last in getKeys() order is used.
                if (key.label != null && key.label.toString().equals(String.valueOf(c))) {
                    hit = key;
                }
            }
            ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(hit.codes[0], hit.codes);
        }
    }

    /** Opens the date picker with a tap, turns its year wheel and confirms. */
    static void pickDate(Activity activity, int opener, int year) throws Exception {
        tap(activity.findViewById(opener));
        // setValueInternal is private; with true it notifies the picker's value-change listener,
        // which NumberPicker.setValue does not, so the screen sees the new year.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(activity.findViewById(R.id.year), year, true);
        activity.findViewById(R.id.tv_sure).performClick();
    }

    /** Opens a type or fuel sheet with a tap and picks row i once the list has come. */
    static void pickFromSheet(Activity activity, int opener, int i) {
        tap(activity.findViewById(opener));
        RecyclerView rows = dialog().findViewById(R.id.rv_category);
        // The sheet's list fills after it opens, so the condition waits for more than i items
        // before row i is laid out.
        waitFor(() -> rows.getAdapter().getItemCount() > i);
        tap(row(rows, i));
    }

    /** The use sheet: operating (tv_run_car) or not. */
    static void pickUse(Activity activity, boolean operating) {
        tap(activity.findViewById(R.id.cl_car_use_category_info));
        tap(dialog().findViewById(operating ? R.id.tv_run_car : R.id.tv_no_run_car));
    }

    /** The brand row opens SelectCarActivity (600); its pick brings the series/model list. */
    static RecyclerView pickBrand(Activity activity, String brand, String brandId) {
        tap(activity.findViewById(R.id.cl_car_band_info));
        // The brand tap must have started SelectCarActivity for result with request code 600; the
        // result is fed back only after both asserts pass.
        ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectCarActivity.class.getName(), select.intent.getComponent().getClassName());
        assertEquals(600, select.requestCode);
        shadowOf(activity).receiveResult(select.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectCar", brand).putExtra("brandId", brandId));
        // Returns once the latest dialog is showing and holds the model list; callers may cancel
        // it instead of picking.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.rv_car_model) != null);
        return dialog().findViewById(R.id.rv_car_model);
    }

    /** In the series/model list: opens series group and taps its model child. */
    static void pickModel(RecyclerView models, int group, int child) {
        // A tapped series lists its models right below it, so model child sits at group + 1 +
        // child: series 1, model 0 is row 2, while no earlier series is open.
        tap(row(models, group));
        tap(row(models, group + 1 + child));
    }

    /** A small JPEG at path, as the camera, crop or album leaves it. */
    static String photo(String path) throws Exception {
        // A 64 by 48 JPEG at quality 90 replaces whatever is at path; the folder must exist, and
        // the path is returned for use in one expression.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The device's MediaStore images: each inserted row names a file in the cache dir. */
    public static class Media extends ContentProvider {
        final Map<String, String> rows = new HashMap<>();

        public static Media install() {
            // Registers under the authority "media", the one MediaStore URIs use, so the app's
            // MediaStore inserts, queries and deletes reach this instance.
            return Robolectric.setupContentProvider(Media.class, "media");
        }

        public String path(Uri row) {
            return rows.get(String.valueOf(row));
        }

        @Override public boolean onCreate() { return true; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            Uri row = Uri.withAppendedPath(uri, String.valueOf(rows.size() + 1));
            // Both size + 1 values are taken before put, so they match: the first insert gives row
            // .../1 and file media1.jpg.
            rows.put(row.toString(), new File(getContext().getCacheDir(), "media" + (rows.size() + 1) + ".jpg").getPath());
            return row;
        }

        /**
         * Only the DATA column is offered, whatever projection is asked; a URI never inserted, or
         * deleted, gives an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (rows.containsKey(uri.toString())) {
                cursor.addRow(new Object[]{rows.get(uri.toString())});
            }
            return cursor;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            // Reports one row only when the URI was present, so deleting the same row twice
            // returns 0 the second time.
            return rows.remove(uri.toString()) == null ? 0 : 1;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static Dialog dialog() {
        // The most recent dialog created, which may already be closed, so some tests also check
        // isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /** A tap that the screens' double-tap guard (BaseActivity.CLICK_INTERVAL) lets through. */
    static void tap(View view) {
        settle(250);
        view.performClick();
        // Idling the main looper runs what the click posted, such as a dialog or a started
        // activity, before the caller inspects the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
