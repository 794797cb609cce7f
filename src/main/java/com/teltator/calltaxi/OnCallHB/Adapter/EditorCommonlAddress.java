/*
 * Lists saved MDDAddress entries, showing getYuliu and getCommonl_address per row, in a mode set
 * by the constructor or isEditor. In edit mode each row's image shows a delete icon. It also gets
 * an onlice listener bound to that row's position and book id, which opens a centered DialogPlus
 * confirmation. Confirming removes the entry from the shared list, deletes the matching MDDAddress
 * record through DBHelper and refreshes the rows. The activity's isCommonlAddressDate is called
 * once the list is empty.
 */
package com.teltator.calltaxi.OnCallHB.Adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrabex.mvp.utils.UIUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.teltator.calltaxi.OnCallHB.Activity.CommonlyUsedAddressActivity;
import com.teltator.calltaxi.OnCallHB.DBHelper.DBHelper;
import com.teltator.calltaxi.OnCallHB.bean.MDDAddress;
import com.teltator.calltaxi.R;

import java.util.List;

/**
 * 
 * 
 * @Description: 编辑个人信息进来时编辑常用地址适配器
 *               ================================================
 */
public class EditorCommonlAddress extends BaseAdapter {
	private CommonlyUsedAddressActivity context;
	private ImageView HeadquartesGridview;
	private List<MDDAddress> mAddressList;
	private boolean mIsEditor;
	private DialogPlus dialog;
	/**
	 * Padding for the confirmation dialog, converted from 16 dp to pixels once when the adapter is
	 * built.
	 */
	private int padding = UIUtils.dip2px(16);
	
	/**
	 * Only stores the flag. Rows switch mode after the next rebind, such as after
	 * notifyDataSetChanged.
	 */
	public void isEditor(boolean isEditor) {
		this.mIsEditor = isEditor;
	}


	public EditorCommonlAddress(CommonlyUsedAddressActivity context, List<MDDAddress> mAddressList, boolean isEditor) {
		super();
		this.context = context;
		this.mAddressList=mAddressList;
		this.mIsEditor = isEditor;
	}
	

	@Override
	public int getCount() {
		return mAddressList.size();
	}

	@Override
	public Object getItem(int pPosition) {
		return null;
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(final int position, View pConvertView, ViewGroup pParent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		HolderVie vh = null;
		if (pConvertView == null) {
			vh = new HolderVie();
			pConvertView =inflater.inflate(R.layout.editor_commonl_address_item, null);
			
			vh.commonl_address_jane=(TextView ) pConvertView
					.findViewById(R.id.commonl_address_jane);
			
			vh.commonl_address_detailed= (TextView) pConvertView
					.findViewById(R.id.commonl_address_detailed);
			vh.rl_editor_commonl_address_image=(ImageView)pConvertView.
					findViewById(R.id.rl_editor_commonl_address_image);
			pConvertView.setTag(vh);
		} else {
			vh = (HolderVie) pConvertView.getTag();
		}
		vh.commonl_address_jane.setText(mAddressList.get(position).getYuliu());
		vh.commonl_address_detailed.setText(mAddressList.get(position).getCommonl_address());

		// In normal mode the delete listener is cleared, since the row view is reused.
		if (mIsEditor) {
			vh.rl_editor_commonl_address_image.setImageResource(R.drawable.icon_delete02);
			// A new listener is made on each bind so that it captures this position and book id.
			// Positions shift after a removal, so the list is refreshed right after each delete to
			// rebind listeners with current positions.
			vh.rl_editor_commonl_address_image.setOnClickListener(new onlice(position, mAddressList.get(position).getBook_id()));
		}else {
			vh.rl_editor_commonl_address_image.setImageResource(R.drawable.list_into);
			vh.rl_editor_commonl_address_image.setOnClickListener(null);
		}
		return pConvertView;
	}
	

	class HolderVie {
		public TextView commonl_address_jane;
		public TextView commonl_address_detailed;
		public ImageView rl_editor_commonl_address_image;
	}
	
	class onlice implements View.OnClickListener{
		/**
		 * Each listener creates its own DBHelper on the activity context.
		 */
		private DBHelper dbHelper = new DBHelper(context);
		private  int postion;
		private  int book_id;
		public onlice(int position, String bookId) {
			this.postion=position;
			// The book id is parsed when the listener is built during getView, so a null or
			// non-numeric getBook_id throws NumberFormatException there.
			this.book_id = Integer.parseInt(bookId);
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.rl_editor_commonl_address_image://删除
					dialog = DialogPlus.newDialog(context)
							.setContentHolder(new ViewHolder(R.layout.dialog_normal_layout))
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(DialogPlus dialog, View view) {
									dialog.dismiss();
									if (view.getId() == R.id.positiveButton) {
										// The position was captured at bind time and indexes the
										// list as it was then. The list entry is removed first,
										// then the database row with the same book id.
										mAddressList.remove(postion);
										dbHelper.deleteBookId("MDDAddress",book_id);
										notifyDataSetChanged();
										// When the last entry is gone, the activity is told
										// through isCommonlAddressDate.
										if (mAddressList.size() == 0) {
											context.isCommonlAddressDate();
										}
										dialog.dismiss();
									} else if (view.getId() == R.id.negativeButton) {
										dialog.dismiss();
									}
								}
							})
							.setGravity(Gravity.CENTER)
							.setPadding(padding, padding, padding, padding)
							.setCancelable(true)
							.create();
					dialog.show();


					break;
				default:
					break;
			}
		}
	}


}
