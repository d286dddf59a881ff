package cn.britenor.ywtc.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.britenor.ywtc.R;
import cn.britenor.ywtc.utils.image.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photos of a grid by file path; an "" item is the add cell, which calls onAddImage. A grid
 * that adds photos through addImage holds at most maxCount of them, and getImages keeps one entry
 * per item (null for a path on the web).
 */
public class FeedbackImageAdapter extends BaseAdapter {
    private static final int UPLOAD_SIZE = 800;

    protected Context context;
    private List<Object> items = new ArrayList<>();
    private int maxCount = Integer.MAX_VALUE;

    public FeedbackImageAdapter(Context context) {
        this.context = context;
    }

    public void addItem(Object item) {
        items.add(item);
    }

    public void removeLastItem() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
        }
    }

    /** The pictures of the items, without the add cell, decoded at most UPLOAD_SIZE square. */
    public List<Bitmap> getImageList() {
        List<Bitmap> images = new ArrayList<>();
        for (Object item : items) {
            if (!"".equals(item)) {
                Bitmap bitmap = BitmapUtils.scaleBitmap((String) item, null, null, UPLOAD_SIZE, UPLOAD_SIZE, true);
                if (bitmap != null) {
                    images.add(bitmap);
                }
            }
        }
        return images;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Adds the path unless maxCount photos are there already. */
    public void addImage(String path) {
        if (path != null && items.size() - Collections.frequency(items, "") < maxCount) {
            items.add(path);
        }
    }

    /** One entry per item, same index: its picture, or null for a path on the web. */
    public List<Bitmap> getImages() {
        List<Bitmap> images = new ArrayList<>();
        for (Object item : items) {
            String path = (String) item;
            images.add(path.contains("http") ? null
                    : BitmapUtils.scaleBitmap(path, null, null, UPLOAD_SIZE, UPLOAD_SIZE, true));
        }
        return images;
    }

    public String getImagePath(int position) {
        return (String) items.get(position);
    }

    /** A tap on the add cell. */
    protected void onAddImage() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_feedback_image);
        Object item = items.get(position);
        if ("".equals(item)) {
            imageView.setImageResource(R.drawable.icon_add_photo);
            convertView.setOnClickListener(new AddImageListener(this));
        } else {
            int size = context.getResources().getDimensionPixelSize(R.dimen.feedback_photo_size);
            imageView.setImageBitmap(BitmapUtils.scaleBitmap((String) item, null, null, size, size, true));
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    static class AddImageListener implements View.OnClickListener {
        private final FeedbackImageAdapter adapter;

        AddImageListener(FeedbackImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.onAddImage();
        }
    }
}
