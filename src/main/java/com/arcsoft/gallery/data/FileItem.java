/*
 * Base class for a photo or video entry: public metadata fields, a selection flag and a checked
 * flag, and a version number taken from one shared counter when the object is built. Static pools
 * of bitmaps and byte buffers are shared by every item, and getTargetSize maps a thumbnail type to
 * its pixel size. Subclasses supply the ids and the jobs that decode images and regions.
 */
package com.arcsoft.gallery.data;

import android.graphics.Bitmap;

import com.arcsoft.gallery.app.AbstractActivityIn;
import com.arcsoft.gallery.util.RegionDecoder;
import com.arcsoft.gallery.util.ThreadPool;

public abstract class FileItem extends MediaObject {
    public static class Source {
        public static final String CLOUD = "cloud";
        public static final String LOCAL = "local";
    }

    private static final int BYTESBUFFER_POOL_SIZE = 4;
    /**
     * Each pooled buffer holds 200 * 1024 = 204,800 bytes, and the pool keeps 4 of them.
     */
    private static final int BYTESBUFFER_SIZE = 200 * 1024;
    public static final int CACHED_IMAGE_QUALITY = 95;
    public static final String TAG = FileItem.class.getSimpleName();
    public static final Object LOCK = new Object();
    /**
     * One counter for all items: every new FileItem takes the next number as its own version.
     */
    private static long sVersionSerial = 0;
    /**
     * Static, so all items draw from the same pools; the micro-thumbnail pool uses 200 by 200, the
     * same as MICROTHUMBNAIL_TARGET_SIZE.
     */
    private static final BitmapPool sMicroThumbPool = new BitmapPool(200, 200, 16);
    private static final BitmapPool sThumbPool = new BitmapPool(BYTESBUFFER_POOL_SIZE);
    private static final BytesBufferPool sMicroThumbBufferPool = new BytesBufferPool(BYTESBUFFER_POOL_SIZE, BYTESBUFFER_SIZE);

    public long mAddedTime; // 添加时间
    public int mHeight; // 该图像的高

    public String mIdentity; // 图片唯一标识符
    public double mLat;
    public double mLng;

    /**
     * 图片在手机上的路径
     */
    public String mLocalPath;

    /**
     * 图片经纬度信息加载完成后的地址信息
     */
    public String mLocation;

    public String mMimeType; // 图片类型 与视频类型
    public String mModel;
    public long mModifiedTime;
    public int mOrientation;

    public long[] mTags;
    public long mTakenTime; // 拍摄时间

    public int mWidth; // 该图像的宽
    /**
     * Zero stands for an unknown location, so a real coordinate of exactly 0 cannot be told apart
     * from an unknown one.
     */
    public static final double INVALID_LATLNG = 0f; // 非法和未知的经纬度的表示
    private boolean mIsSelected = false;
    /** 图片是否已被列表选中 */
    public boolean mIsChecked = false;
    public boolean mIsScreenShot = false;
    protected AbstractActivityIn mActivityIn;
    private final long mDataVersion;
    public static final int MICROTHUMBNAIL_TARGET_SIZE = 200;
    public static final int THUMBNAIL_TARGET_SIZE = 640;
    public static final int TYPE_MICROTHUMBNAIL = 2;
    public static final int TYPE_THUMBNAIL = 1;

    /**
     * Every construction advances the shared version counter and keeps the number it got.
     */
    public FileItem(AbstractActivityIn activityIn) {
        mActivityIn = activityIn;
        mDataVersion = nextVersionNumber();
    }

    /**
     * Only ever sets the flag; clearing it means writing mIsChecked directly.
     */
    public void setCheckedStatus() {
        mIsChecked = true;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setWidthAndHeight(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Synchronized on the class so that items built at the same time get distinct numbers; the
     * pre-increment makes the first number 1.
     */
    public static synchronized long nextVersionNumber() {
        return ++sVersionSerial;
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    /**
     * Separate from mIsChecked; select can set or clear this flag.
     */
    public void select(boolean s) {
        mIsSelected = s;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public static BitmapPool getMicroThumbPool() {
        return sMicroThumbPool;
    }

    public static BitmapPool getThumbPool() {
        return sThumbPool;
    }

    public static BytesBufferPool getBytesBufferPool() {
        return sMicroThumbBufferPool;
    }

    /**
     * 根据类型判断图片加载的像素
     * 
     * @param type
     * @return
     */
    public static int getTargetSize(int type) {
        // TYPE_THUMBNAIL (1) gives 640 and TYPE_MICROTHUMBNAIL (2) gives 200; any other type
        // throws.
        switch (type) {
        case TYPE_THUMBNAIL:
            return THUMBNAIL_TARGET_SIZE;
        case TYPE_MICROTHUMBNAIL:
            return MICROTHUMBNAIL_TARGET_SIZE;
        default:
            throw new RuntimeException("should only request thumb/microthumb from cache");
        }
    }

    /**
     * Both rotation getters return mOrientation, so the full image and the thumbnail use the same
     * rotation.
     */
    @Override
    public int getFullImageRotation() {
        return mOrientation;
    }

    @Override
    public int getRotation() {
        return mOrientation;
    }

    /**
     * 获取当前图片的唯一标识符
     * 
     * @return
     */
    public String getIdentity() {
        return mIdentity;
    }

    /**
     * 图片在数据库中的ID
     * 
     * @return
     */
    public abstract String getItemId();

    @Override
    public abstract int getMediaId();

    public abstract void needBlurPic(boolean isNeedBlur);

    public abstract void needUpdatePic(boolean isNeedUpdate);

    /**
     * type is expected to be TYPE_THUMBNAIL or TYPE_MICROTHUMBNAIL, the two types that
     * getTargetSize accepts.
     */
    @Override
    public abstract ThreadPool.Job<Bitmap> requestImage(int type);

    @Override
    public abstract ThreadPool.Job<RegionDecoder> requestLargeImage();
}
