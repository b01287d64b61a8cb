// Stand-in for the photo picker library's PhotoPickerActivity: hands the pick to the system's own
// image chooser (ACTION_GET_CONTENT, with a camera entry when asked), copies each chosen image to
// a local file, and returns the earlier selection plus the new files, at most maxTotal, as
// "select_result". Needs a manifest <activity> entry.
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's activity, which lists the device's images in its own grid for the user to
 * tick, this stub shows no screen of its own and leaves the picking to whichever app answers the
 * chooser.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_MODEL = "photo_picker_select_model";
    public static final String EXTRA_SHOW_CAMERA = "photo_picker_show_camera";
    public static final String EXTRA_MAX_TOTAL = "photo_picker_max_total";
    public static final String EXTRA_SELECTED_PATHS = "photo_picker_selected_paths";

    private static final int DEFAULT_MAX_TOTAL = 9;
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_PATH = "camera_path";

    // Where the camera entry, if offered, writes its shot.
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        boolean multi = SelectModel.MULTI.name().equals(getIntent().getStringExtra(EXTRA_SELECT_MODEL)) && maxTotal() > 1;
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
        Intent launch = pick;
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            try {
                ImageCaptureManager captureManager = new ImageCaptureManager(this);
                Intent camera = captureManager.dispatchTakePictureIntent();
                cameraPath = captureManager.getCurrentPhotoPath();
                launch = Intent.createChooser(pick, "选择图片");
                launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            } catch (IOException e) {
                // No folder for a shot: the chooser is offered without the camera entry.
                cameraPath = null;
            }
        }
        startActivityForResult(launch, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    private int maxTotal() {
        return getIntent().getIntExtra(EXTRA_MAX_TOTAL, DEFAULT_MAX_TOTAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        if (selected != null) {
            paths.addAll(selected);
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> picked = new ArrayList<>();
        if (uris.isEmpty() && cameraPath != null && new File(cameraPath).isFile()) {
            picked.add(cameraPath);
        }
        for (int i = 0; i < uris.size(); i++) {
            String path = toLocalFile(uris.get(i), i);
            if (path != null) {
                picked.add(path);
            }
        }
        for (String path : picked) {
            if (paths.size() >= maxTotal()) {
                break;
            }
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    // A file:// pick is used as it is; any other is copied into the app's cache folder. An image
    // that cannot be read gives null and is left out.
    private String toLocalFile(Uri uri, int index) {
        // The library returns paths of image files that already sit in the device's media store,
        // whereas here a content pick is copied into a new file in this app's cache, so each pick
        // gives a fresh path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "picked");
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create folder: " + dir);
            }
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
