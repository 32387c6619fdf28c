/*
 * Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity), written from this app's
 * calls. The gallery and camera are the device's: the grid shows the image files in the device's
 * Pictures folder and in this app's external Pictures folder (newest first); tapping marks up to
 * ImagePicker's select limit, and 完成 returns them. With extra "TAKE" true it opens the device's
 * camera instead and returns the photo it hands back (saved as a JPEG in the app's external
 * Pictures folder). Either way the result is code ImagePicker.RESULT_CODE_ITEMS (1004) with an
 * ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS; nothing picked returns
 * RESULT_CANCELED.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final int REQUEST_CODE_TAKE = 1001;

    private final List<File> images = new ArrayList<>();
    private final ArrayList<File> selected = new ArrayList<>();
    private Button doneButton;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            takePicture();
        } else {
            showGrid();
        }
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有找到相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        // The photo is the small bitmap the camera returns in its "data" extra. ImagePicker
        // instead has the camera write a full-size picture to a file it names.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, String.format(Locale.US, "IMG_%d.jpg", System.currentTimeMillis()));
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        selected.add(file);
        returnSelected();
    }

    private void showGrid() {
        setTitle("选择图片");
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneButton = new Button(this);
        doneButton.setEnabled(false);
        doneButton.setText("完成");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setPadding(40, 40, 40, 40);
            root.addView(empty);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                cell.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                File file = images.get(position);
                cell.setImageBitmap(thumbnail(file));
                boolean isSelected = selected.contains(file);
                cell.setPadding(isSelected ? 12 : 2, isSelected ? 12 : 2, isSelected ? 12 : 2, isSelected ? 12 : 2);
                cell.setBackgroundColor(isSelected ? 0xFF1E88E5 : 0xFFFFFFFF);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = images.get(position);
                int limit = ImagePicker.getInstance().getSelectLimit();
                if (selected.contains(file)) {
                    selected.remove(file);
                } else if (selected.size() < limit) {
                    selected.add(file);
                } else {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
                doneButton.setEnabled(!selected.isEmpty());
                doneButton.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + limit + ")");
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                collect(file);
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"))
                    && !images.contains(file)) {
                images.add(file);
            }
        }
    }

    private Bitmap thumbnail(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (cellSize > 0 && options.outWidth / (options.inSampleSize * 2) >= cellSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private void returnSelected() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : selected) {
            items.add(new ImageItem(file.getAbsolutePath()));
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
