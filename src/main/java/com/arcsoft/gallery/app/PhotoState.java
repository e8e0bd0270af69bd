/*
 * Shows one photo, or a whole folder of photos, full screen in an OpenGL view, and hides the bars
 * over it after a delay. setData must come before onCreate, which picks the data model: a folder
 * adapter when the folder has files, otherwise a single-photo adapter. Callbacks from PhotoView
 * post codes to a handler that is built in onCreate. That handler shows or hides the bars through
 * lights-out mode and unfreezes the GL root. onResume freezes the root, installs the root pane and
 * resumes the model and view, while onPause undoes this and drops pending messages.
 */
package com.arcsoft.gallery.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.arcsoft.gallery.common.Log;
import com.arcsoft.gallery.ctrl.PhotoDataAdapter;
import com.arcsoft.gallery.ctrl.SinglePhotoDataAdapter;
import com.arcsoft.gallery.data.FileItem;
import com.arcsoft.gallery.data.FolderItem;
import com.arcsoft.gallery.data.LocalFolderItem;
import com.arcsoft.gallery.opengl.GLCanvas;
import com.arcsoft.gallery.opengl.GLRootView;
import com.arcsoft.gallery.opengl.GLView;
import com.arcsoft.gallery.ui.PhotoView;
import com.arcsoft.gallery.ui.SynchronizedHandler;
import com.arcsoft.gallery.util.GifUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 图片查看状态
 */
public class PhotoState extends State implements PhotoView.Listener {

    /**
     * 异步加载gif动图
     */
    class GifLoadTask extends AsyncTask<String, Integer, String> {

        /**
         * Runs on a worker thread and reads mCurrentIndex and mCurrentPhoto when it runs, not when
         * it was queued, so it uses whatever photo is current by then; the null result is not
         * used.
         */
        @Override
        protected String doInBackground(String... params) {
            initAgif(mCurrentIndex, mCurrentPhoto);
            return null;
        }

    }

    /**
     * 点击图片接口
     */
    public interface OnSingleTapUpListener {
        public void onSingleTapUp();
    }

    /**
     * Adds lifecycle calls to the view's model: onPause forwards to pause and onResume forwards to
     * resume.
     */
    public interface Model extends PhotoView.Model {

        /**
         * 判断图片集中是否有图片
         * 
         * @return
         */
        public boolean isEmpty();

        /**
         * 请求播放gif动图
         */
        public void onAgifPlayRequests();

        /**
         * 暂停
         */
        public void pause();

        /**
         * 恢复
         */
        public void resume();

        /**
         * 设置当前图片
         * 
         * @param objid
         * @param width
         */
        public void setCurrentPhoto(String objid, int width);
    }

    public static final String KEY_APP_BRIDGE = "app-bridge";

    public static final String KEY_CAMERA_COMMENT = "camera_comment";

    /**
     * 当前图片索引
     */
    public static final String KEY_CUR_FILE_INDEX = "current_file_index";

    /**
     * 当前文件夹索引
     */
    public static final String KEY_CUR_FOLDER_INDEX = "current_folder_index";

    /**
     * 当前视图模式
     */
    public static final String KEY_CUR_SRC_LIST_MODE = "current_src_list_mode";
    public static final String KEY_INDEX_HINT = "index-hint";

    public static final String KEY_MEDIA_ITEM_PATH = "media-item-path";
    public static final String KEY_MEDIA_SET_PATH = "media-set-path";

    public static final String KEY_OPEN_ANIMATION_RECT = "open-animation-rect";

    public static final String KEY_PICKED_TAGS = "key_picked_tags";
    public static final String KEY_RETURN_INDEX_HINT = "return-index-hint";

    public static final String KEY_RETURN_REFRESH_CHECK = "return-refresh-check";
    public static final String KEY_TREAT_BACK_AS_UP = "treat-back-as-up";

    /**
     * Delay in milliseconds between refreshHidingMessage and the queued MSG_HIDE_BARS that hides
     * the bars.
     */
    private static final int HIDE_BARS_TIMEOUT = 3500;

    private static final int LONG_PRESS_DELAY = 350;

    private static final String MIME_TYPE_GIF = "image/gif";
    private static final int MSG_DMC_NEXT = 8;
    private static final int MSG_DMC_PREVIOUS = 9;
    private static final int MSG_HIDE_BARS = 1;
    private static final int MSG_LOAD_NEXT_BITMAP = 10;
    private static final int MSG_LOCK_ORIENTATION = 2;
    private static final int MSG_LONG_PRESS_NOTIFY = 11;
    private static final int MSG_ON_FULL_SCREEN_CHANGED = 4;
    private static final int MSG_UNFREEZE_GLROOT = 6;
    private static final int MSG_UNLOCK_ORIENTATION = 3;
    private static final int MSG_UPDATE_ACTION_BAR = 5;
    private static final int MSG_WANT_BARS = 7;
    private static final int REQUEST_EDIT = 4;
    private static final String TAG = "PhotoPage";
    /**
     * After onResume freezes the GL root, an unfreeze is queued this many milliseconds later as a
     * fallback in case onCurrentImageUpdated has not unfrozen it sooner.
     */
    private static final int UNFREEZE_GLROOT_TIMEOUT = 250;
    private static final int VIEW_MODE_DMC = 3;

    private static final int VIEW_MODE_NORMAL = 1;

    private static final int VIEW_MODE_SLIDESHOW = 2;
    private GLRootView mGlRootView;
    private Handler mHandler;

    /** 是否菜单显示 */
    private boolean mIsMenuVisible;

    private RelativeLayout mMainLayout;
    private Model mModel;

    /**
     * Set from an edit result or by removeFileByIndex, and only ever read here when it is set.
     */
    private boolean mNeedRefresh = false;

    OnSingleTapUpListener singleTapUpListener; // 监听点击
    /**
     * 图片查看视图
     */
    private PhotoView mPhotoView;

    /**
     * Stays -1 until setData supplies a real index.
     */
    private int mCurrentIndex = -1;

    /**
     * Starts true, so the first hideBars call acts while the first showBars call returns at once;
     * both methods return early when the state already matches.
     */
    private boolean mShowBars = true;
    /**
     * Volatile because onActionBarAllowed writes it and the handler reads it later through
     * canShowBars.
     */
    private volatile boolean mActionBarAllowed = true;

    /**
     * 当前查看的图片
     */
    private FileItem mCurrentPhoto = null;
    /**
     * 当前查看的文件夹
     */
    private FolderItem mCurFolderItem = null;

    /** 当前的视图模式 */
    private int mViewMode = VIEW_MODE_NORMAL;

    /**
     * Content pane installed by onResume; it stretches the photo view over its whole area and
     * clears the buffer before drawing.
     */
    private final GLView mRootPane = new GLView() {

        @Override
        protected void onLayout(boolean changed, int left, int top, int right,
                int bottom) {
            // Converts the pane's bounds to a size at the origin; for example, left 0 and right
            // 1080 give a width of 1080.
            mPhotoView.layout(0, 0, right - left, bottom - top);
        }

        @Override
        protected void renderBackground(GLCanvas canvas) {
            canvas.clearBuffer();
        }
    };

    /**
     * 是否在查看评论页面
     */
    private boolean mCommentsMode = false;

    public void setOnSingleTapUpListener(OnSingleTapUpListener listener) {
        singleTapUpListener = listener;
    }

    /**
     * 设置参数
     * 
     * @param folderItem
     * @param curIndex
     */
    public void setData(LocalFolderItem folderItem, int curIndex) {
        // Stores the folder reference and the index as given; onCreate reads both.
        mCurFolderItem = folderItem;
        mCurrentIndex = curIndex;
    }

    /**
     * Replaces the entry in place only when the folder and list exist and index is below the list
     * size; otherwise the call does nothing.
     */
    public void setFileItem(int index, FileItem fileItem) {
        if (mCurFolderItem != null) {
            if (mCurFolderItem.mFileList != null
                    && mCurFolderItem.mFileList.size() > index) {
                mCurFolderItem.mFileList.set(index, fileItem);
            }
        }
    }

    /**
     * Returns null when there is no folder or list, or when index is not below the size; for
     * example, a list of 3 with index 3 gives null.
     */
    public FileItem getFileItemByIndex(int index) {
        FileItem fileItem = null;
        if (mCurFolderItem != null) {
            if (mCurFolderItem.mFileList != null
                    && mCurFolderItem.mFileList.size() > index) {
                fileItem = mCurFolderItem.mFileList.get(index);
            }
        }
        return fileItem;
    }

    /**
     * 创建进行数据加载
     */
    @Override
    public void onCreate(PhotoDataAdapter.DataListener dataListener) {

        // The view is built first because both adapters and the root pane need it.
        mPhotoView = new PhotoView(mActivity);
        mPhotoView.setListener(this);
        mRootPane.addComponent(mPhotoView);

        // setData must have been called first, because the folder and index are read here before
        // anything else. No folder or an empty one gives no photo.
        FileItem curFileItem = getFileItemByIndex(mCurrentIndex);

        // 文件夹存在且有图片
        if ((mCurFolderItem != null)
                && (mCurFolderItem.mFileList.size() >= 1)) {
            // The adapter starts at the current file's identity and index.
            PhotoDataAdapter pda = new PhotoDataAdapter(mActivity, mPhotoView,
                    mCurFolderItem, curFileItem.mIdentity, mCurrentIndex, -1,
                    false);
            mModel = pda;
            mPhotoView.setModel(mModel);
            pda.setDataListener(dataListener);

        } else {
            // 文件夹无图片
            mModel = new SinglePhotoDataAdapter(mActivity, mPhotoView,
                    curFileItem);
            mPhotoView.setModel(mModel);
            // Only the single-photo branch sets mCurrentPhoto here, which starts GIF loading when
            // that photo is a GIF.
            updateCurrentPhoto(curFileItem);
        }

        // mHandler stays null until this point, so onResume, onPause and any PhotoView callback
        // that posts a message depend on onCreate having run.
        initHandler();
        // 没有动画效果
        mPhotoView.setOpenAnimationRect(null);
        mGlRootView = (GLRootView) mActivity.getGLRoot();
        showGLRootView(true);
    }

    private void showGLRootView(final boolean show) {
        if (null != mGlRootView) {
            // Posted so the visibility change runs on the view's own message queue rather than on
            // the calling thread.
            mGlRootView.post(new Runnable() {
                @Override
                public void run() {
                    mGlRootView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    /**
     * 初始化消息处理handler
     */
    private void initHandler() {
        mHandler = new SynchronizedHandler(mActivity.getGLRoot()) {

            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                case MSG_HIDE_BARS: {
                    hideBars(false);
                    break;
                }
                // The orientation and full-screen codes are accepted and ignored, so they never
                // reach the default case.
                case MSG_LOCK_ORIENTATION: {
                    break;
                }
                case MSG_UNLOCK_ORIENTATION: {
                    break;
                }
                case MSG_ON_FULL_SCREEN_CHANGED: {
                    break;
                }
                case MSG_UPDATE_ACTION_BAR: {
                    updateBars();
                    break;
                }
                case MSG_UNFREEZE_GLROOT: {
                    mActivity.getGLRoot().unfreeze();
                    break;
                }
                case MSG_WANT_BARS: {
                    wantBars();
                    break;
                }
                case MSG_LOAD_NEXT_BITMAP: {
                    mPhotoView.slideToNextPicture();
                    break;
                }
                default:
                    // Any code without a case, including codes posted by mistake, throws an
                    // AssertionError.
                    throw new AssertionError(message.what);
                }
            }
        };
    }

    /**
     * filter special char
     * 
     * @param str
     * @return
     */
    public static String stringFilter(String str)
            throws PatternSyntaxException {
        // Strips slash, colon, asterisk, question mark, angle brackets, bar, double quote, newline
        // and tab; for example, "a:b?.jpg" becomes "ab.jpg". The pattern is compiled again on
        // every call.
        String regEx = "[/\\:*?<>|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * 更新当前图片
     * 
     * @param photo
     */
    private void updateCurrentPhoto(final FileItem photo) {

        // Compares references, so passing the same object again does nothing; passing null clears
        // the field and leaves the GIF state as it was.
        if (mCurrentPhoto != photo) {
            mCurrentPhoto = photo;
            if (mCurrentPhoto == null) {
                return;
            }
            if (MIME_TYPE_GIF.equals(mCurrentPhoto.mMimeType)) {
                // Decodes the animated GIF off the UI thread, which GifLoadTask does by calling
                // initAgif.
                new GifLoadTask().execute();

            } else {
                // 重置gif模式
                mPhotoView.resetAgifMode(false);
            }
        }
    }

    /*
     * 初始化gif动图
     */
    public void initAgif(int index, FileItem fileItem) {
        // Passes both the index it was given and the current index, so GifUtils can compare the
        // two.
        if (fileItem != null) {
            GifUtils.initAGIF(mActivity.getAndroidContext(), fileItem,
                    mPhotoView, index, mCurrentIndex, fileItem.mMimeType);
        }
    }

    /**
     * Turns off lights-out mode and restarts the auto-hide countdown.
     */
    private void showBars() {
        if (mShowBars) {
            return;
        }
        mShowBars = true;
        mActivity.getGLRoot().setLightsOutMode(false);
        refreshHidingMessage();
    }

    /**
     * A call with force false also cancels a pending auto-hide, which has no effect now that the
     * bars are already hidden.
     */
    private void hideBars(boolean force) {
        if (!mShowBars) {
            return;
        }
        mShowBars = false;
        mActivity.getGLRoot().setLightsOutMode(true);
        if (!force) {
            mHandler.removeMessages(MSG_HIDE_BARS);
        }
    }

    /**
     * The old message is removed first so that only one hide is pending at a time; while the menu
     * is visible no new countdown starts.
     */
    private void refreshHidingMessage() {
        mHandler.removeMessages(MSG_HIDE_BARS);
        if (!mIsMenuVisible) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_BARS, HIDE_BARS_TIMEOUT);
        }
    }

    private boolean canShowBars() {
        return mActionBarAllowed;
    }

    private void wantBars() {
        if (canShowBars()) {
            showBars();
        }
    }

    /**
     * Hides the bars when they are shown; otherwise shows them only if action bars are allowed.
     */
    private void toggleBars() {
        if (mShowBars) {
            hideBars(false);
        } else {
            if (canShowBars()) {
                showBars();
            }
        }
    }

    /**
     * This method only ever hides the bars; it never shows them again when they become allowed.
     */
    private void updateBars() {
        if (!canShowBars()) {
            hideBars(false);
        }
    }

    @Override
    protected void onStateResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
        case REQUEST_EDIT: {
            // 图片编辑页面返回数据
            if ((data != null)
                    && (resultCode == Activity.RESULT_OK)) {
                // A missing extra counts as no refresh; when refresh is needed, the adapter is
                // told its data is dirty.
                mNeedRefresh = data.getBooleanExtra(KEY_RETURN_REFRESH_CHECK,
                        false);
                if (mNeedRefresh) {
                    ((PhotoDataAdapter) mModel).notifyDirty();
                }
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * 单击图片时通知监听
     */
    @Override
    public void onSingleTapUp(int x, int y) {

        // Taps are swallowed while the comments page is shown or when no listener is set.
        if (!mCommentsMode && singleTapUpListener != null) {
            singleTapUpListener.onSingleTapUp();
        }

    }

    /**
     * 向handler发送锁定方向的消息
     */
    @Override
    public void lockOrientation() {
        mHandler.sendEmptyMessage(MSG_LOCK_ORIENTATION);
    }

    /**
     * 向handler发送解除锁定方向的消息
     */
    @Override
    public void unlockOrientation() {
        mHandler.sendEmptyMessage(MSG_UNLOCK_ORIENTATION);
    }

    @Override
    public void onActionBarAllowed(boolean allowed) {
        // The flag is stored before the message is posted, so the handler's updateBars reads the
        // new value.
        mActionBarAllowed = allowed;
        mHandler.sendEmptyMessage(MSG_UPDATE_ACTION_BAR);
    }

    @Override
    public void onActionBarWanted() {
        mHandler.sendEmptyMessage(MSG_WANT_BARS);
    }

    @Override
    public void onFullScreenChanged(boolean full) {

        // arg1 carries the flag as 1 for full screen and 0 otherwise.
        Message m = mHandler.obtainMessage(MSG_ON_FULL_SCREEN_CHANGED, full ? 1
                : 0, 0);
        m.sendToTarget();
    }

    @Override
    public void onPause() {

        // Unfreezes now and drops the pending unfreeze so the root never stays frozen while
        // paused; the pending hide is dropped too and is restarted by onResume.
        super.onPause();
        mActivity.getGLRoot().unfreeze();
        mHandler.removeMessages(MSG_UNFREEZE_GLROOT);
        mPhotoView.pause();
        mModel.pause();
        mHandler.removeMessages(MSG_HIDE_BARS);

    }

    @Override
    public void onCurrentImageUpdated() {
        // Ends the freeze from onResume as soon as the current image is ready, before the delayed
        // fallback fires.
        mActivity.getGLRoot().unfreeze();
    }

    /**
     * 从后台切换到前台
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The root stays frozen while the pane is swapped and the model and view resume; the
        // delayed MSG_UNFREEZE_GLROOT or onCurrentImageUpdated lifts the freeze.
        mActivity.getGLRoot().freeze();
        setContentPane(mRootPane);

        mModel.resume();
        mPhotoView.resume();

        mHandler.sendEmptyMessageDelayed(MSG_UNFREEZE_GLROOT,
                UNFREEZE_GLROOT_TIMEOUT);
        // the bars hide after a while, as onPause stops them from doing while paused
        refreshHidingMessage();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");

        // A null token makes the handler drop every queued callback and message before teardown.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 移除索引对应的文件
     * 
     * @param index
     * @return 是否已移除
     */
    public boolean removeFileByIndex(int index) {
        // The while loop runs at most once and is exited by break; it removes the entry only when
        // index is below the size. For example, with 5 files, index 5 returns false and index 4
        // removes the last file, marks the adapter dirty and returns true.
        boolean ret = false;
        while (true) {
            if ((mCurFolderItem.mFileList.size() <= index)) {
                break;
            }
            mCurFolderItem.mFileList.remove(index);
            ((PhotoDataAdapter) mModel).notifyDirty();
            mNeedRefresh = true;
            ret = true;
            break;
        }
        return ret;
    }
}
