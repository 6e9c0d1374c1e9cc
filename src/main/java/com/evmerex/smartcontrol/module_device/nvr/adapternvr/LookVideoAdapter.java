/*
 * Backs the recording list: each row shows a thumbnail decoded from the video file, the recording
 * time, length and size from an NVRVideobean, and a checkbox tied to VideoFragment.videoSelectMap
 * by position. VideoFragment switches checkboxes on with displaycheck and a redraw, and each user
 * check change calls VideoFragment.changelvsum to keep its count. Thumbnails are built on the
 * calling thread every time a row is bound, with no caching.
 */
package com.evmerex.smartcontrol.module_device.nvr.adapternvr;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.javabean.NVRVideobean;
import com.evmerex.smartcontrol.module_device.nvr.frgmentnvr.VideoFragment;

import java.util.List;

public class LookVideoAdapter extends BaseAdapter {

    private Context context;
    private List<NVRVideobean>videolist;
    /**
     * Whether row checkboxes are visible; takes effect on the next rebind.
     */
    private  Boolean isdischeck=false;

    public LookVideoAdapter(Context context, List<NVRVideobean>videolist){
        this.context=context;
        // The caller's list is kept by reference, so changes to it show after
        // notifyDataSetChanged.
        this.videolist=videolist;
    }
    public void displaycheck(Boolean b){
        isdischeck=b;
    }
    @Override
    public int getCount() {
        return videolist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View conterview, ViewGroup viewGroup) {
        ViewHolder viewholder;
        if(conterview==null){
            viewholder=new ViewHolder();
            conterview= LayoutInflater.from(context).inflate(R.layout.adapter_nvr_lookvideo,null);
            viewholder.videoimage= (ImageView) conterview.findViewById(R.id.look_videoimage);
            viewholder.videotime= (TextView) conterview.findViewById(R.id.look_videotime);
            viewholder.videolong= (TextView) conterview.findViewById(R.id.look_videolong);
            viewholder.videosize= (TextView) conterview.findViewById(R.id.look_videosize);
            viewholder.checkbox= (CheckBox) conterview.findViewById(R.id.videocheckbox);
            conterview.setTag(viewholder);
        }else{
            viewholder= (ViewHolder) conterview.getTag();
        }
        // Decodes a frame from the file and scales it to 300 by 300 on each bind, including when a
        // row is recycled while scrolling.
        viewholder.videoimage.setImageBitmap(getVideoThumbnail(videolist.get(position).getVideopath(),300,300,1));
        viewholder.videolong.setText(videolist.get(position).getVideolong());
        // Shows only the first 19 characters of the time string; a string shorter than 19
        // characters makes substring throw StringIndexOutOfBoundsException.
        viewholder.videotime.setText(videolist.get(position).getVideotime().substring(0,19));
        viewholder.videosize.setText(videolist.get(position).getVideosize());
        // drop the recycled view's listener so setChecked does not update the previous position
        viewholder.checkbox.setOnCheckedChangeListener(null);
        // A missing entry means the row was never toggled and is shown unchecked.
        if(VideoFragment.videoSelectMap.get(position)!=null && VideoFragment.videoSelectMap.get(position)==true){
            viewholder.checkbox.setChecked(true);
        }else{
            viewholder.checkbox.setChecked(false);
        }
        if(isdischeck){
            viewholder.checkbox.setVisibility(View.VISIBLE);
        }else{
            viewholder.checkbox.setVisibility(View.GONE);
        }
        viewholder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The selection key is the list position, so it points at the right recording only
                // while videolist keeps its order.
                VideoFragment.videoSelectMap.put(position,b);
                VideoFragment.changelvsum(b);

            }
        });

        return conterview;
    }

   class ViewHolder{
        ImageView videoimage;
        TextView videolong;
        TextView videotime;
        TextView videosize;
        CheckBox checkbox;
    }
    /**
     * 根据视频路径获取视频缩略图
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                     int kind) {
        // If the first step cannot decode a frame it yields null, and extractThumbnail then
        // returns null too, leaving the ImageView empty.
        Bitmap bitmap = null;

         //获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // OPTIONS_RECYCLE_INPUT frees the full-size frame once the scaled copy exists, so only the
        // 300 by 300 bitmap stays in memory.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    public String getInnerSDCardPath() {
        // External storage root as a path string.
        return Environment.getExternalStorageDirectory().getPath();
    }

}
