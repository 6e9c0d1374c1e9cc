/*
 * Shows the snapshot files from SweepRobot/NVRImage on external storage in a grid, newest first. A
 * tap opens NVRImage with the file's full path; a long press enters edit mode, showing checkboxes
 * and a bottom bar whose buttons select all, delete the checked files or cancel. Selection lives
 * in the static mSelectMap and imagesum, which LookImagekAdapter writes directly. Each check
 * change calls changelvsum, which posts to a static Handler that refreshes the static
 * nvr_image_count label. initView must run before initData, because initData uses the views it
 * binds.
 */
package com.evmerex.smartcontrol.module_device.nvr.frgmentnvr;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.framework.fragment.BaseFragment;
import com.evmerex.smartcontrol.framework.tool.SkipUtils;
import com.evmerex.smartcontrol.module_device.nvr.NVRImage;
import com.evmerex.smartcontrol.module_device.nvr.adapternvr.LookImagekAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageFragment extends BaseFragment {
    private LookImagekAdapter imageadapter;
    /**
     * While true, taps on cells do nothing, so checking boxes does not open the viewer.
     */
    private Boolean isedit=false;
    @BindView(R.id.nvr_image_bottomline)
    LinearLayout nvr_image_bottomline;
    @BindView(R.id.nvr_image_selectall)
    Button nvr_image_selectall;
    @BindView(R.id.nvr_image_delete)
    Button nvr_image_delete;
    /**
     * Static so the static handler can update it, and found by hand in initView because the
     * generated binder does not set it.
     */
    static TextView nvr_image_count;
    @BindView(R.id.nvr_image_cancel)
    Button nvr_image_cancel;
    @BindView(R.id.nvr_image_total)
    TextView nvr_image_total;
    /**
     * Number of checked cells shown in nvr_image_count; zeroed on entering edit mode, on delete
     * and on cancel.
     */
    private static int imagesum=0;
    private static Message message;
    private List<String> filenames;
    @BindView(R.id.nvr_look_gv)
    GridView nvr_look_gv;
    /**
     * Maps a grid position to its checked state; positions are indexes into filenames and only
     * mean anything until displayimage reloads the list.
     */
    public static Map<Integer, Boolean> mSelectMap ;
    AdapterView.OnItemLongClickListener Longlistener=new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Entering edit mode starts the count at zero; mSelectMap is emptied on cancel and
            // delete, not here.
            imagesum=0;
            isedit=true;
            nvr_image_bottomline.setVisibility(View.VISIBLE);
            imageadapter.displaycheck(isedit);
            imageadapter.notifyDataSetChanged();
            // The total is the number of cells in the grid, which equals the number of files
            // loaded.
            nvr_image_total.setText(String.valueOf(nvr_look_gv.getCount()));
            nvr_image_count.setText(String.valueOf(imagesum));
            return false;
        }
    };
    AdapterView.OnItemClickListener clicklistener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if(isedit==false){
                Bundle bundle=new Bundle();
                // Rebuilds the full path from the folder and the tapped name, the same path the
                // adapter loads.
                bundle.putString("imagepath",getInnerSDCardPath()+ File.separator+"SweepRobot"+File.separator+ "NVRImage"+File.separator+filenames.get(i));
                SkipUtils.start(getContext(), NVRImage.class,bundle);
            }

        }
    };

    public ImageFragment() {

    }
    @Override
    public View initView(LayoutInflater inflater) {
        View view=inflater.inflate(R.layout.fragment_nvr_look_image,null);
        // Found before ButterKnife.bind because the static field is not among the bound views.
        nvr_image_count=(TextView)view.findViewById(R.id.nvr_image_count);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment itself is the click listener, and onClick picks the action by view id.
        nvr_image_delete.setOnClickListener(this);
        nvr_image_count.setOnClickListener(this);
        nvr_image_selectall.setOnClickListener(this);
        nvr_image_cancel.setOnClickListener(this);

        nvr_look_gv.setOnItemLongClickListener(Longlistener);
        nvr_look_gv.setOnItemClickListener(clicklistener);
        filenames=new ArrayList<>();
        // A fresh map on each initData; the adapter reads the static field on every bind, so it
        // sees the new map.
        mSelectMap=new HashMap<Integer, Boolean>();
        displayimage();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

            case R.id.nvr_image_selectall:
                // With 5 files this stores positions 0 to 4 as true and sets the count to 5.
                for(int i=0;i<filenames.size();i++){
                    mSelectMap.put(i,true);
                }
                imageadapter.notifyDataSetChanged();
                imagesum=filenames.size();
                // The rebind does not reach changelvsum, because getView detaches each listener
                // before setChecked, so the count is set here directly.
                nvr_image_count.setText(String.valueOf(imagesum));
                break;
            case R.id.nvr_image_delete:
                // Deletion must finish before displayimage, which clears filenames; each key is an
                // index into the current order.
                for(Integer key:mSelectMap.keySet()){
                    if(mSelectMap.get(key)==true){
                        delFile(getInnerSDCardPath()+File.separator+"SweepRobot"+File.separator+ "NVRImage"+File.separator+filenames.get(key));
                    }
                }
                // displayimage builds a new adapter whose checkboxes start hidden, which ends edit
                // mode in the grid.
                displayimage();
                mSelectMap.clear();
                nvr_image_bottomline.setVisibility(View.GONE);
                imagesum=0;
                isedit=false;
                break;
            case R.id.nvr_image_cancel:
                isedit=false;
                mSelectMap.clear();
                imageadapter.displaycheck(isedit);
                imageadapter.notifyDataSetChanged();
                nvr_image_bottomline.setVisibility(View.GONE);
                imagesum=0;
                break;
        }
    }

    private void  displayimage(){
        // Emptied first so a reload replaces the names rather than adding to them.
        filenames.clear();
        //获取文件
        File file=new File(getInnerSDCardPath()+File.separator+"SweepRobot"+File.separator+ "NVRImage");
        File []files=file.listFiles();
        // the folder does not exist before the first snapshot
        if(files==null){
            // An empty array lets the sort and loop below run and produce an empty grid.
            files=new File[0];
        }

        //文件排序
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Newest first: with f1 modified at 100 and f2 at 200, diff is 100 and the result
                // 1 puts f2 ahead. Comparing the sign avoids casting a long difference to int.
                long diff = f2.lastModified() - f1.lastModified();
                if (diff > 0){
                    return 1;
                }else if (diff == 0){
                    return 0;
                }else{
                    return -1;
                }
            }

            public boolean equals(Object obj){
                return true;
            }

        });

        for(int i=0;i<files.length;i++){
            filenames.add(files[i].getName());
        }
        // A new adapter on each reload shares the same filenames list and starts with hidden
        // checkboxes.
        imageadapter=new LookImagekAdapter(filenames,getContext());
        nvr_look_gv.setAdapter(imageadapter);
    }

    /**
     * Message code 0 copies imagesum into the count label.
     */
    private static Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    nvr_image_count.setText(String.valueOf(imagesum));
                    break;
            }
        }
    };
    /**
     * 选中文件计数
     */
    public static void changelvsum(Boolean isadd){
        // Called by the adapter on every user check change: a check adds one and an uncheck
        // subtracts one.
        if ( isadd) {
            //如果选中CheckBox，总数量就加1
            imagesum++;
        } else {
            //否则总数量就减1
            imagesum--;
        }
        // The label update is posted to the handler instead of setting the text here.
        message=new Message();
        message.what=0;
        handler.sendMessage(message);

    }

    public void delFile(String path){
        File file=new File(path);
        // Only an existing regular file is removed; directories and missing paths are skipped, and
        // the result of delete is ignored.
        if(file.exists() && file.isFile()){
            file.delete();
        }
    }
    public String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
    /**
     * Adds the names, not paths, of every entry under path, directories included, and then
     * descends into each subdirectory. A folder holding a.jpg and sub/b.jpg yields a.jpg, sub and
     * b.jpg, in listing order.
     */
    public void getAllFileName(String path,ArrayList<String>fileName) {
        File file = new File(path);

        File[] files = file.listFiles();
        String[] names = file.list();
        if (names != null)
            fileName.addAll(Arrays.asList(names));
        if (files == null)
            return;
        for (File a : files) {
            if (a.isDirectory()) {
                getAllFileName(a.getAbsolutePath(), fileName);
            }
        }
    }
}
