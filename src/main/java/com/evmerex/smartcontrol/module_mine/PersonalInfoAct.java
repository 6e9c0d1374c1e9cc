/*
 * Shows and edits the signed-in user's profile: nickname, sex, phone and avatar. On start it
 * fetches the profile from the server and fills the text views. The nickname is changed through a
 * rename screen that returns a result, sex through an action sheet, and the title-bar right button
 * sends name and sex back to the server. Changing the avatar runs as a fixed chain: camera
 * permission check, a choice between camera and gallery, a system crop screen that writes to
 * cropFile, then the cropped image is shown and uploaded at once. The activity registers on
 * EventBus in setContentLayout, unregisters in onDestroy, and finishes when a logout event
 * arrives.
 */
package com.evmerex.smartcontrol.module_mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.Constant;
import com.evmerex.smartcontrol.framework.activity.BaseActivity;
import com.evmerex.smartcontrol.framework.config.KeywordConfig;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.DateUtil;
import com.evmerex.smartcontrol.framework.tool.FileOperateUtil;
import com.evmerex.smartcontrol.framework.tool.LogUtil;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.framework.uploadpictures.FormFile;
import com.evmerex.smartcontrol.framework.uploadpictures.UpLoadImageHelper;
import com.evmerex.smartcontrol.javabean.EventChangeAvatar;
import com.evmerex.smartcontrol.javabean.EventLogout;
import com.evmerex.smartcontrol.javabean.ResPersonInfo;
import com.evmerex.smartcontrol.module_device.RenameAct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonalInfoAct extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.civ_avatar)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Set only when doPhotoGraph can create the capture file. onActivityResult treats null as "no
     * storage" and shows a toast instead of cropping.
     */
    private Uri photoGraphUri;//拍照文件的Uri
    /**
     * Crop output location. setImageToView reads the cropped bitmap back from this URI, so
     * startPhotoZoom must set it before the crop result arrives.
     */
    private Uri photoCropUri;//裁减照片保存的Uri
    /**
     * Same file as photoCropUri, opened by saveHeadImage for the upload. Its name is fixed, so
     * each crop overwrites the one before.
     */
    File cropFile;//裁剪后的照片文件

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult: 102 camera
     * capture, 101 gallery pick, 104 rename screen, 103 crop.
     */
    private static final int RQ_Camera = 102;
    private static final int RQ_Image = 101;
    private static final int RQ_ReName = 104;

    private static final int RQ_Result = 103;
    private final String fileNameSuffix = ".jpg";
    private final int RC_Camera = 101;//相机权限请求码

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_personal_info);
        // Binding must come after setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);
        setMyTitle(this, getString(R.string.baseinfo_titlename), "", R.mipmap.titlebar_back, getString(R.string.baseinfo_save), 0);
        // eventLogout only fires while this registration lasts; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The text views stay empty until the profile request succeeds.
        doGetPersonInfo();
    }

    /**
     * The switch dispatches on the clicked view's id. Any id not matched below falls to the
     * default branch and does nothing.
     */
    @OnClick({2131689994, 2131689995, 2131689996, 2131689998, 2131690000, 2131690091})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                // The avatar flow starts only once the camera permission is held; see
                // permissionCameraTask.
                permissionCameraTask();
                break;
            case R.id.rl_name:
                // Opens RenameAct for a result under RQ_ReName with the ren_nickname flag. The
                // returned rename extra is written to tvName in onActivityResult.
                Bundle renameBundle = new Bundle();
                renameBundle.putBoolean("ren_nickname", true);
                SkipUtils.startForResult(mActivity, RenameAct.class, renameBundle, RQ_ReName);
                break;
            case R.id.rl_sex:
                doChangeSex();
                break;
            case R.id.rl_account:
                SkipUtils.start(mActivity, AccSecurityAct.class);
                break;
            // Saving sends only name and sex. The avatar is uploaded separately, as soon as a crop
            // finishes.
            case R.id.titlebar_right:
                doUpdatePersonInfo();
                break;
            default:
                break;
        }
    }

    private void doChangeAvatarTip() {
        LogUtil.logError("ChangeAvatarStart---------------");
        final String strhotoGraph = getString(R.string.avatar_photograph);
        final String strPhotoAlbum = getString(R.string.avatar_photoalbum);
        // The item order must match the switch below: position 0 takes a photo, position 1 picks
        // from the gallery.
        final String[] stringItems = {strhotoGraph, strPhotoAlbum};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.title(getString(R.string.avatar_titlename))
                .titleTextSize_SP(14.5f)
                .layoutAnimation(null)
                .cancelText(getString(R.string.avatar_photocancle))
                .show();
        // Tapping outside does not dismiss the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    switch (position) {
                        case 0:
                            doPhotoGraph();
                            break;
                        case 1:
                            doPhotoAlbum();
                            break;
                        default:
                            break;
                    }
                    // Dismissed only after the chosen screen is launched. An exception in either
                    // branch skips the dismiss and is only printed.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doPhotoGraph() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without external storage, or when the file cannot be created, the camera still starts
        // but gets no EXTRA_OUTPUT, and photoGraphUri is left as it was.
        if (FileOperateUtil.hasSdcard()) {
            // The timestamp gives each capture its own file: avatar_, then the yyyyMMddHHmmss
            // time, then .jpg.
            String photoGraphName = "avatar" + "_" + DateUtil.getCurrentDateTimeyyyyMMddHHmmss() + fileNameSuffix;
            File photoGraphFile = FileOperateUtil.createFolder(Constant.TempFolder, photoGraphName);
            if (photoGraphFile == null) {
                LogUtil.logError("创建拍照路径失败");
            } else {
                intentFromCapture.putExtra("return-data", false);
                // Kept so the capture result can be cropped from this file later.
                photoGraphUri = Uri.fromFile(photoGraphFile);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoGraphUri);
                intentFromCapture.putExtra("noFaceDetection", true);
            }
        }
        startActivityForResult(intentFromCapture, RQ_Camera);
    }

    private void doPhotoAlbum() {
        // Gallery pick limited to images. The chosen image's URI comes back as the result intent's
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RQ_Image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result at any step ends the chain with nothing changed; for example, backing
        // out of the crop screen keeps the old avatar.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Chain order: a camera or gallery result starts the crop, and the crop result (RQ_Result)
        // leads to setImageToView.
        switch (requestCode) {
            case RQ_Camera:
                // Uses the saved photoGraphUri rather than data, because the capture was written
                // to that file.
                if (!FileOperateUtil.hasSdcard() || photoGraphUri == null) {
                    RTToastUtils.toast(R.string.avatar_no_sdcard);
                    return;
                }
                startPhotoZoom(photoGraphUri);//通过照相机调用
                break;
            case RQ_Image:
                startPhotoZoom(data.getData());//通过相册调用
                break;
            case RQ_Result:
                // The image is read from photoCropUri; data is only checked for null.
                if (data != null) {
                    setImageToView(data);
                }
                break;
            case RQ_ReName:
                String strNewName = data.getStringExtra("rename");
                tvName.setText(strNewName);
                break;
        }
    }

    /**
     * Finishes this screen when an EventLogout is posted, for example by PswChangeAct after a
     * password change.
     */
    @Subscribe
    public void eventLogout(EventLogout eventLogout) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            LogUtil.logError("裁剪：The uri is not exist.");
        }
        String cropName = "crop_header_img" + fileNameSuffix;//裁剪后保存的文件
        // Recreated for each crop. If the temp folder cannot be made, falls back to the same name
        // in the external storage root.
        cropFile = FileOperateUtil.createFolder(Constant.TempFolder, cropName);
        if (cropFile == null) {
            LogUtil.logError("裁剪图片路径创建失败,默认在SD卡根目录下创建了一个文件");
            cropFile = new File(Environment.getExternalStorageDirectory(), cropName);
        }
        photoCropUri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");//调用Android系统自带的一个图片剪裁页面,
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//开启剪切
        intent.putExtra("aspectX", 1);// 剪切的宽高比为1：1
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // The crop is scaled to 300 by 300 pixels, giving a square avatar.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The crop goes to the file rather than back in the intent, matching return-data false
        // below; setImageToView relies on this.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); //关闭人脸识别
        intent.putExtra("return-data", false);
        startActivityForResult(intent, RQ_Result);
    }

    private void setImageToView(Intent data) {
        // Decodes the crop from photoCropUri, shows it in the round avatar view, then uploads it.
        // Any failure to open or decode is printed and skips both the display and the upload.
        try {
            InputStream in = getContentResolver().openInputStream(photoCropUri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            LogUtil.logError("size=" + bitmap.getByteCount());
            LogUtil.logError("ChangeAvatarEnd---------------");
            circleImageView.setImageBitmap(bitmap);
            // Uploads immediately, independent of the title-bar save.
            saveHeadImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doChangeSex() {
        final String strMan = getString(R.string.baseinfo_sex_man);
        final String strWoman = getString(R.string.baseinfo_sex_woman);
        // Position 0 is man and 1 is woman. The choice only updates tvSex; the server sees it when
        // the user saves.
        final String[] stringItems = {strMan, strWoman};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.title(getString(R.string.sex_title))
                .titleTextSize_SP(14.5f)
                .layoutAnimation(null)
                .cancelText(getString(R.string.avatar_photocancle))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    switch (position) {
                        case 0:
                            tvSex.setText(getString(R.string.baseinfo_sex_man));
                            break;
                        case 1:
                            tvSex.setText(getString(R.string.baseinfo_sex_woman));
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void doGetPersonInfo() {
        // Reads the id of the stored user. The request's success callback fills the views.
        String userid = softApplication.getUserInfo().getId();
        Request req = RequestMaker.getInstance().getUserControl_AccInfo_DetailRequest(userid);
        getNetWorkDate(req, new SubBaseParser<>(ResPersonInfo.class), new OnCompleteListener<ResPersonInfo>(mActivity) {
            @Override
            public void onSuccessed(ResPersonInfo result, String resultString) {
                ResPersonInfo.ObjectBean personInfo = result.getObject();
                // A missing object leaves every view unchanged.
                if (personInfo != null) {
                    // Nickname and phone fall back to empty text when StringUtil.isNotNull rejects
                    // them.
                    tvName.setText(StringUtil.isNotNull(personInfo.getNickName()) ? personInfo.getNickName() : "");
                    // KeywordConfig.convSex turns the server's sex value into display text, and
                    // doUpdatePersonInfo converts it back with convSex2Code.
                    tvSex.setText(KeywordConfig.convSex(mActivity, personInfo.getSex()));
                    tvPhone.setText(StringUtil.isNotNull(personInfo.getTelephone()) ? personInfo.getTelephone() : "");
                    // The avatar is loaded from the server's head URL, not from the local crop
                    // file.
                    softApplication.loadHeadUrl(circleImageView, personInfo.getHeadUrl());
                }
            }
        });
    }

    private void doUpdatePersonInfo() {
        String userid = softApplication.getUserInfo().getId();
        String strName = tvName.getText().toString();
        // The displayed sex text is converted back into the server's code before sending.
        String strSex = KeywordConfig.convSex2Code(this, tvSex.getText().toString().trim());
        // The progress dialog shown here is closed in onCompleted. onSuccessed also shows a toast
        // and finishes the screen.
        showProgressDialog();
        Request req = RequestMaker.getInstance().getUserControl_Modify_AccInfoRequest(userid, strName, strSex, "");
        getNetWorkDate(req, new SubBaseParser<>(SubBaseResponse.class), new OnCompleteListener<SubBaseResponse>(mActivity) {
            @Override
            public void onSuccessed(SubBaseResponse result, String resultString) {
                toast(getString(R.string.tip_succ_save));
                finish();
            }

            @Override
            public void onCompleted(SubBaseResponse result, String resultString) {
                super.onCompleted(result, resultString);
                dismissProgressDialog();
            }
        });
    }

    @AfterPermissionGranted(RC_Camera)
    public void permissionCameraTask() {
        String[] perms = {Manifest.permission.CAMERA};
        // With the camera permission held, the avatar sheet opens at once. Otherwise the
        // permission is requested, and after a grant EasyPermissions calls this annotated method
        // again, so the sheet opens then.
        if (EasyPermissions.hasPermissions(this, perms)) {
            doChangeAvatarTip();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale_camera),
                    RC_Camera, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the grant path continues through the annotated permissionCameraTask.
        LogUtil.logDebug("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.logDebug("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // If the user chose not to be asked again, EasyPermissions offers a dialog that leads to
        // the app's settings.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.permission_rational_camera_again),
                R.string.permission_setting,
                R.string.permission_cancle,
                null, perms);
    }

    private void saveHeadImage() {
        String userid = softApplication.getUserInfo().getId();
        FileInputStream inputStream = null;
        try {
            // Reads cropFile, the file the crop screen wrote.
            inputStream = new FileInputStream(cropFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Uploaded under the form field hand. The file name is built from the current
        // milliseconds, so each upload gets a distinct name.
        FormFile formFile = new FormFile("hand", inputStream, System.currentTimeMillis() + ".jpg");
        Request req = RequestMaker.getInstance().getUserControl_AccInfo_UploadAvatarRequest(userid, formFile);
        UpLoadImageHelper.getInstance(this).upLoadingImage(req, formFile, new SubBaseParser<>(SubBaseResponse.class),
                new UpLoadImageHelper.OnUploadImageCompleteListener() {
                    @Override
                    public void onUploadImageSuccess(BaseResponse response, String resultString) {
                        // Shows the server's message and posts EventChangeAvatar so other EventBus
                        // subscribers learn of the new avatar.
                        showToast(response.message);
                        EventBus.getDefault().post(new EventChangeAvatar());
                    }

                    @Override
                    public void onUploadImageFailed(BaseResponse response) {
                        // A failed upload shows only a generic server error; the new image stays
                        // on screen.
                        showToast(R.string.server_error);
                    }
                });
    }

}
