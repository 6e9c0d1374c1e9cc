/*
 * Lists linked devices in swipeable rows, each revealing delete and rename actions. For most
 * models these actions are passed to the IDeviceEditListener; for the one model id compared in the
 * click handlers, the adapter sends the delete or rename request itself through getNetWorkDate and
 * updates mData when the server reports success. The class also keeps doorbell ids in doorbells
 * and their bound alarm id lists in idMaps for P2PHandler calls. getBindAlarmId queries a
 * doorbell's list, setBindAlarmId(id, array) stores that list with the local id appended when it
 * is absent, and setBindAlarmId(id) resends the stored list.
 */
package com.evmerex.smartcontrol.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.evmerex.smartcontrol.R;
import com.evmerex.smartcontrol.callback.IDeviceEditListener;
import com.evmerex.smartcontrol.framework.RobotApplication;
import com.evmerex.smartcontrol.framework.network.OnCompleteListener;
import com.evmerex.smartcontrol.framework.network.Request;
import com.evmerex.smartcontrol.framework.network.RequestMaker;
import com.evmerex.smartcontrol.framework.parser.BaseParser;
import com.evmerex.smartcontrol.framework.parser.SubBaseParser;
import com.evmerex.smartcontrol.framework.response.BaseResponse;
import com.evmerex.smartcontrol.framework.response.SubBaseResponse;
import com.evmerex.smartcontrol.framework.tool.DialogUtil;
import com.evmerex.smartcontrol.framework.tool.NetUtil;
import com.evmerex.smartcontrol.framework.tool.RTToastUtils;
import com.evmerex.smartcontrol.framework.tool.StringUtil;
import com.evmerex.smartcontrol.javabean.LinkedDeviceBean;
import com.landalia.data.Contact;
import com.landalia.data.DataManager;
import com.landalia.data.SharedPreferencesManager;
import com.landalia.global.NpcCommon;
import com.landalia.utils.T;
import com.landalia.utils.Utils;
import com.p2p.core.P2PHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevYooSeeAdapter extends BaseSwipeAdapter {
	private AlertDialog.Builder dialog;
	private EditText et;
	private IDeviceEditListener mEditListener;
	public onConnectListner listner;
	private List<LinkedDeviceBean> mData;
	private Context mContext;
	private LinkedDeviceBean independentbean;
	private Activity activity;
	private ContentValues cv;
	/**
	 * Doorbell ids recorded by the two-argument getBindAlarmId without duplicates;
	 * getAllBindAlarmId walks this list.
	 */
	List<String> doorbells = new ArrayList<String>();
	/**
	 * Maps a doorbell id to the alarm id list last stored for it by setBindAlarmId(String,
	 * String[]).
	 */
	Map<String, String[]> idMaps = new HashMap<String, String[]>();
	/**
	 * Since the check is count <= SumCount and count starts at 0, requests go out while count is 0
	 * through 20, so 21 are sent before the limit stops them.
	 */
	private int count = 0;// 已发送的获取绑定请求数，上限为SumCount
	private int SumCount = 20;

	public DevYooSeeAdapter(Context mContext, List<LinkedDeviceBean> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
	}

	public void setmEditListener(IDeviceEditListener mEditListener) {
		this.mEditListener = mEditListener;
	}

	public void setmData(List<LinkedDeviceBean> mData) {
		this.mData = mData;
		// Closing open rows before the refresh keeps a row from staying swiped open while it shows
		// a different item.
		closeAllItems();
		notifyDataSetChanged();
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.item_device_search, null);
		// Handlers are attached once per inflated view, so they look up the position at click time
		// instead of using the captured parameter.
		final SwipeLayout swipeLayout = (SwipeLayout) v
				.findViewById(R.id.swipe);
		swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
		v.findViewById(R.id.tv_del).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A reused row takes the position that fillValues stored.
						int position = (Integer) swipeLayout.getTag();
						if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
							swipeLayout.close();
						}
						// Both branches need a listener set; without one, neither delete path
						// runs.
						if (mEditListener != null
								&& !mData.get(position).getModelId().equals("358113623439362")) {
							mEditListener.onDelDevice(position);
						}
						// For this model the delete goes straight to the server, and the row is
						// removed only after a successful reply.
						if(mEditListener != null
								&& mData.get(position).getModelId().equals("358113623439362")){
							LinkedDeviceBean bean = mData.get(position);
							doDevYSeeDel(bean.getId(), position);
						}
					}
				});
		v.findViewById(R.id.tv_rename).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final int position = (Integer) swipeLayout.getTag();
						if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
							swipeLayout.close();
						}
						if (mEditListener != null
								&& !mData.get(position).getModelId().equals("358113623439362")) {
							mEditListener.onReName(position);
						}
						// For this model a dialog with an EditText prefilled with the current name
						// is shown, and confirming sends the new text to the server.
						if(mEditListener != null
								&& mData.get(position).getModelId().equals("358113623439362")){
							et = new EditText(mContext);
							et.setText(mData.get(position).getName());
							dialog = new AlertDialog.Builder(mContext);
							dialog.setTitle("设备重命名");
							dialog.setView(et);
							dialog.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// position is the one read when the rename button was
											// clicked, so the reply updates that index even if
											// mData changed meanwhile.
											doDeviceReName(mData.get(position).getId(), et
													.getText().toString(), position);
										}
									});
							dialog.setNegativeButton("取消", null);
							dialog.show();
						}
					}
				});
		return v;
	}

	@Override
	public void fillValues(int position, View convertView) {
		ImageView ivico = (ImageView) convertView.findViewById(R.id.iv_ico);
		TextView tvname = (TextView) convertView.findViewById(R.id.tv_name);
		// The last bound bean is also kept in the independentbean field.
		independentbean = mData.get(position);
		convertView.setTag(position);
		// A null or empty name shows as an empty string rather than stale text from a reused row.
		tvname.setText(StringUtil.isNotNull(independentbean.getName()) ? independentbean
				.getName() : "");
        RobotApplication.app.loadDeviceUrl(ivico, independentbean.getModelImg());

	}

	@Override
	public int getCount() {
		return mData.isEmpty() ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; callers work with indices into mData.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void getBindAlarmId(String id,String pwd) {
		// Duplicates are skipped so getAllBindAlarmId queries each doorbell once.
		if (!doorbells.contains(id)) {
			doorbells.add(id);
		}
		P2PHandler.getInstance().getBindAlarmId(id,pwd);
	}

	public boolean isNeedModifyPwd(Contact contact) {
		// True only when the contact is online (state 1), its defence state is 0 or 1, and Utils
		// judges its password weak.
		return (contact.onLineState == 1)
				&& (contact.defenceState == 1 || contact.defenceState == 0)
				&& Utils.isWeakPassword(contact.userPassword);
	}

	public void getAllBindAlarmId() {
		for (String doorbellId : doorbells) {
			getBindAlarmId(doorbellId);
		}
	}

	/**
	 * Looks up the contact for the active user, so a doorbell with no saved contact sends no
	 * request and leaves count unchanged.
	 */
	public void getBindAlarmId(String doorbellId) {
		Contact contact = DataManager.findContactByActiveUserAndContactId(
				mContext, NpcCommon.mThreeNum, doorbellId);
		if (contact!=null&&count <= SumCount) {
			P2PHandler.getInstance().getBindAlarmId(contact.contactId,
					contact.contactPassword);
			count++;
		}
	}

	/**
	 * Called with a doorbell's current alarm id list. For example, a list ["a","b"] without the
	 * local id becomes ["a","b",local] and is sent with length 3; a list that already contains it
	 * is only stored.
	 */
	public void setBindAlarmId(String doorbellId, String idsArray[]) {
		// 检测无锁绑定设备中是否包含了本机
		String BindAlarmIds[] = idsArray;
		int length = 0;
		// length counts entries that differ from the local id, so it equals the array length only
		// when the local id is absent.
		for (int i = 0; i < idsArray.length; i++) {
			if (!NpcCommon.mThreeNum.equals(idsArray[i])) {
				length++;
			}
		}
		// 如果不包要再添加本机进去
		if (length == idsArray.length) {
			String newstr[] = new String[idsArray.length + 1];
			length = 0;
			for (int i = 0; i < idsArray.length; i++) {
				newstr[length] = idsArray[i];
				length++;
			}
			newstr[newstr.length - 1] = NpcCommon.mThreeNum;
			BindAlarmIds = newstr;
			Contact contact = DataManager.findContactByActiveUserAndContactId(
					mContext, NpcCommon.mThreeNum, doorbellId);
			P2PHandler.getInstance().setBindAlarmId(contact.contactId,
					contact.contactPassword, BindAlarmIds.length, BindAlarmIds);
		}
		// The stored list is the one after appending, so setBindAlarmId(String) later resends it
		// unchanged.
		idMaps.put(doorbellId, BindAlarmIds);

	}

	public void setBindAlarmId(String doorbellId) {
		Contact contact = DataManager.findContactByActiveUserAndContactId(
				mContext, NpcCommon.mThreeNum, doorbellId);
		// Sends nothing if no contact is found or no list has been stored for this doorbell.
		if (contact!=null&&!idMaps.isEmpty()) {
			String setStr[] = idMaps.get(doorbellId);
			if (setStr != null) {
				P2PHandler.getInstance().setBindAlarmId(contact.contactId,
						contact.contactPassword, setStr.length, setStr);
			}
		}
	}

	public void setBindAlarmIdSuccess(String doorbellid) {
		// Records locally that this doorbell's binding succeeded; getIsDoorBellBind reads the same
		// flag.
		SharedPreferencesManager.getInstance().putIsDoorbellBind(doorbellid,
				true, mContext);
	}

	private boolean getIsDoorBellBind(String doorbellid) {
		return SharedPreferencesManager.getInstance().getIsDoorbellBind(
				mContext, doorbellid);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void setOnSrttingListner(onConnectListner listner) {
		this.listner = listner;
	}

	public interface onConnectListner {
		void onNvrClick(Contact contact);
	}

	private void doDeviceReName(String deviceId, final String newname, final int position) {
		final String userId = RobotApplication.app.getUserInfo().getId();
		Request request = RequestMaker.getInstance()
				.getDevice_RenameRequest(deviceId,newname,userId);
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(mContext) {
					@Override
					public void onCompleted(SubBaseResponse result, String resultString) {
						super.onCompleted(result, resultString);
					}

					@Override
					public void onSuccessed(SubBaseResponse result, String resultString) {
						// The name is updated locally only after the server succeeds, so a failed
						// request leaves the row as it was.
						mData.get(position).setName(newname);
						notifyDataSetChanged();
						T.showShort(mContext, R.string.modify_success);
					}

				});
	}

	private void doDevYSeeDel(String ID, final int position) {
		Request request = RequestMaker.getInstance()
				.getDevice_DelRequest(ID);
		// The loading dialog is dismissed in onCompleted, or by getNetWorkDate when no network is
		// available.
		DialogUtil.loadingDialog(mContext);
		getNetWorkDate(request, new SubBaseParser<SubBaseResponse>(SubBaseResponse.class),
				new OnCompleteListener<SubBaseResponse>(mContext) {
					@Override
					public void onCompleted(SubBaseResponse result, String resultString) {
						super.onCompleted(result, resultString);
						DialogUtil.dismissDialog();
					}

					@Override
					public void onSuccessed(SubBaseResponse result, String resultString) {
						// Removes by the index captured at click time, then refreshes so the rows
						// shift up.
						mData.remove(position);
						notifyDataSetChanged();
					}

				});
	}

	public <T extends BaseResponse> void getNetWorkDate(Request request,
														BaseParser<T> parser, OnCompleteListener<T> onCompleteListener) {
		// Without a network only a toast is shown and the loading dialog is closed; the listener is
		// never called.
		if (NetUtil.isNetDeviceAvailable(mContext)) {
			RobotApplication.app.requestNetWork(request , onCompleteListener, parser);
		} else {
			DialogUtil.dismissDialog();
			RTToastUtils.toast(R.string.network_is_not_available);
		}
	}
}
