/*
 * Runs the offline bank or Alipay transfer payment screen for an order whose details arrive as
 * intent extras. Each time it resumes, it asks the server for the payee details of the chosen
 * method and fills the three value rows. The user attaches a transfer screenshot from the camera
 * or the gallery into the single slot of mList. Confirming uploads that image as a multipart post
 * and, on success, submits the order, or resubmits an existing one when from is 1, with the
 * returned picture URL. Server calls run through NetContent, which reports dialog and text events
 * to mHandler and handles each reply by its request type.
 */
package com.tallanex.shbhhr.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.EnsureOrderDTO;
import com.tallanex.shbhhr.jsondto.MaterialDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.PaymentDTO;
import com.tallanex.shbhhr.jsondto.Product;
import com.tallanex.shbhhr.jsondto.SettleRequestDTO;
import com.tallanex.shbhhr.jsondto.UploadFilesResponseDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.HttpMultipartPost;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppLog;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.ImageUtil;
import com.tallanex.shbhhr.widget.FontTextView;
import com.tallanex.shbhhr.widget.SelectPopWindow;
import com.tallanex.shbhhr.widget.ShowPhotoPopup;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线下转帐
 */
public class LineDownActivity extends BaseActivity {
	/**
	 * Bound by ButterKnife in onCreate; its back button gets its own listener there.
	 */
	@BindView(R.id.topBarView)
	TopBarView mTopBar;
	
	TextView tv_amount_name;
	TextView tv_amount_txt;
	TextView tv_bank_txt;
	//开户银行
	TextView tv_openBank_txt;
	//卡号
	TextView tv_bank_num;
	TextView tv_money_amount;
	TextView tv_open_bank;
	FontTextView rb_yinlian;
	FontTextView rb_zfb;
	ImageView iv_photo_brief;
	/**
	 * Upload slots: onCreate fills exactly one null entry, and displayImage or setPicToView
	 * replace index 0 with a map of "path" and "name". upLoadPic refuses to upload while any entry
	 * is null, then posts these maps followed by the parameter map.
	 */
	private ArrayList<Map<String, String>> mList;
	// 转账截图
	private Map<String, String> map;

	private Context mContext = this;

	/**
	 * Codes 1 and 2 serve as request() types for the bank and Alipay payee lookups, and also as
	 * the startActivityForResult codes for gallery pick (1) and camera (2); 3 and 4 are the submit
	 * and resubmit request types.
	 */
	private static final int YINLIAN_CODE = 1;
	private static final int ZHIFUBAO_CODE = 2;
	private static final int SUBMIT_CODE = 3;
	private static final int SUBMIT_AGAIN_CODE = 4;

	// 转账方式 0银联 1支付宝
	private int tradeType = 0;

	private SelectPopWindow mPopWindow;
	/**
	 * Permission request code for the camera; onRequestPermissionsResult opens the camera once it
	 * is granted.
	 */
	private static final int OPEN_CAMERA = 1111;
	//姓名
	private String receiverName;
	//地址
	private String receiverAddress;
	//电话
	private String receiverPhone;
	//价格
	private String receiverMoney;
	//数量
	private String receiverNum;
	//留言
	private String message;
	private Bitmap photo;
	//转账截图
	private Bitmap bitmapFrom;
	//转账截图地址
	private String photoUrl;
	/**
	 * Becomes true after a successful upload, so later confirms skip the upload and send only the
	 * submit request with the stored photoUrl.
	 */
	private boolean isUpload = false;

	// 转账金额
	private String payment;
	private String productId;
	private String free;
	//物流费
	private String freight;
	private String posType;
	/**
	 * The default is replaced in onCreate by the intent extra, which is null when the caller did
	 * not pass one.
	 */
	private String ticket = "0";
	private String orderNum;
	/**
	 * 1 marks an entry from the bill list: back navigation returns there and confirm resubmits the
	 * order instead of creating one.
	 */
	private int from;
	/**
	 * URL of an earlier screenshot. While it is non-empty, upLoadPic blocks upload; displayImage
	 * clears it once a new image is decoded.
	 */
	private String url;
	private String newType;
	//产品配置
	private ArrayList<Product> products = new ArrayList<Product>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode keeps the focused field visible by shifting the window rather than resizing the
		// layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_line_down);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		// Request code 123 has no case in onRequestPermissionsResult, so its result goes to the
		// superclass.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 申请文件读写及拨号权限
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,}, 123);
		}
		// Registers the screen in the application's activity list.
		InitApplication.getInstance().addActivity(LineDownActivity.this);
		receiverAddress = getIntent().getStringExtra("receiverAddress");
		receiverName = getIntent().getStringExtra("receiverName");
		receiverPhone = getIntent().getStringExtra("receiverPhone");
		receiverMoney = getIntent().getStringExtra("receiverMoney");
		receiverNum = getIntent().getStringExtra("receiverNum");
		message = getIntent().getStringExtra("message");
		productId = getIntent().getStringExtra("productid");
		from = getIntent().getIntExtra("from", 0);
		orderNum = getIntent().getStringExtra("orderNum");
		payment = getIntent().getStringExtra("payment");
		url = getIntent().getStringExtra("url");
		freight = getIntent().getStringExtra("freight");
		posType = getIntent().getStringExtra("posType");
		ticket = getIntent().getStringExtra("ticket");
		free = getIntent().getStringExtra("free");
		newType = getIntent().getStringExtra("newType");
		// Shows the payable amount formatted from receiverMoney with the yuan suffix.
		tv_money_amount.setText(FormatTools.formatDecimal(receiverMoney) + "元");
		products = (ArrayList<Product>) getIntent().getSerializableExtra("products");
		mTopBar.setTitle("线下转账");
		mList = new ArrayList<>();
		// Runs once, creating the single screenshot slot that upLoadPic checks.
		for (int i = 0; i < 1; i++) {
			mList.add(null);
		}
		// In Alipay mode (tradeType 1) changeBg labels this row as customer service, so a
		// non-empty value is dialled as a phone number; in bank mode a tap does nothing.
		tv_openBank_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tradeType == 1) {
					String tel = tv_openBank_txt.getText().toString().trim();
					if (!tel.equals("")) {
						Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
						startActivity(intent1);
					}
				}
			}
		});
		// Prefills the preview with the earlier screenshot and keeps the bitmap in bitmapFrom for
		// the full-size popup in BitPhoto.
		if (null != url && !url.equals("")) {
			BitmapUtils bitmapUtils = new BitmapUtils(this);
			bitmapUtils.display(iv_photo_brief, this.url, new BitmapLoadCallBack<View>() {

				@Override
				public void onLoadCompleted(View arg0, String arg1, Bitmap bitmap,
				                            BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
					iv_photo_brief.setImageBitmap(bitmap);
					bitmapFrom = bitmap;
				}

				// On a failed load the preview stays as it was and bitmapFrom stays null.
				@Override
				public void onLoadFailed(View arg0, String arg1, Drawable arg2) {

				}
			});
		}
		// Mirrors onKeyDown: from 1 reopens the bill list before finishing; otherwise the screen
		// just finishes.
		mTopBar.getmTopBack().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (from == 1) {
					// 从我的账单
					startActivity(new Intent(LineDownActivity.this, NewMyBillActivity.class));
					finish();
				} else {
					finish();
				}
			}
		});
	}

	//用户选择权限时回调用这个方法
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case OPEN_CAMERA:
				// Only the camera permission is requested with this code, so the first result
				// decides.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//用户同意使用相机权限
					showCamera();
				} else {
					//用户拒绝了使用
					Toast.makeText(this, "相机权限禁用了。请务必开启相机权", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the camera or gallery, so the payee rows
		// and labels always match the current tradeType.
		if (tradeType == 0) {
			// 银联转账截图
			request(1);
			changeBg(R.id.rl_yinlian);
		} else {
			// 支付宝转账截图
			request(2);
			changeBg(R.id.rl_zfb);
		}
	}

	// 选择银联转账截图
	void selectYinLian() {
		// Highlights the option first, which sets tradeType, then fetches that method's payee
		// details.
		changeBg(R.id.rl_yinlian);
		request(1);
	}

	// 选择支付宝转账截图
	void selectZFB() {
		changeBg(R.id.rl_zfb);
		request(2);
	}

	void selectPhoto(View v) {
		// The popup is created on first use and reused afterwards.
		if (mPopWindow == null) {
			mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
		}
		// 显示窗口
		mPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	/**
	 * Handles the popup's two choices after closing it: take a photo or pick one from the gallery.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mPopWindow != null) {
				mPopWindow.dismiss();
			}
			switch (v.getId()) {
				case R.id.take_pic:
					// On Android 6 and later, a missing camera permission is requested and the
					// click ends here; the camera opens from onRequestPermissionsResult after the
					// grant.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// 用户没有开启相机权限
						if (ContextCompat.checkSelfPermission(LineDownActivity.this, Manifest.permission.CAMERA)
								!= PackageManager.PERMISSION_GRANTED) {
							// 弹出提示框让用户选择是否开启
							ActivityCompat.requestPermissions(LineDownActivity.this,
									new String[]{Manifest.permission.CAMERA}, OPEN_CAMERA);
							return;
						}
						showCamera();
					} else {
						showCamera();
					}
					break;
				case R.id.select_pic:
					// 系统图库
					Intent intent = new Intent("android.intent.action.GET_CONTENT");
					intent.setType("image/*");
					// The gallery result comes back under YINLIAN_CODE and is resolved to a file
					// path in onActivityResult.
					startActivityForResult(intent, YINLIAN_CODE);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * The camera writes its photo to hand.jpg in the external storage root, and onActivityResult
	 * reads that same path under ZHIFUBAO_CODE, so the two paths must match.
	 */
	private void showCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 指定调用相机拍照后照片的储存路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "hand.jpg")));
		startActivityForResult(intent, ZHIFUBAO_CODE);
	}

	void showBrief() {
		BitPhoto(iv_photo_brief);
	}

	/**
	 * Shows the screenshot full size. A picked image is shown by its path, with the earlier bitmap
	 * passed only while url is still set. An earlier screenshot alone is shown from bitmapFrom
	 * with an empty path. With neither, it asks the user to take a photo.
	 */
	private void BitPhoto(View v) {
		ShowPhotoPopup popup;
		if (map != null) {
			String url = map.get("path");
			if (null != this.url && !this.url.equals("")) {
				popup = new ShowPhotoPopup((Activity) mContext, url, true, bitmapFrom);
			} else {
				popup = new ShowPhotoPopup((Activity) mContext, url, false, null);
			}
			popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (null != this.url && !this.url.equals("")) {
			popup = new ShowPhotoPopup((Activity) mContext, "", true, bitmapFrom);
			popup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			AppToast.showShortText(this, "请拍照上传凭证");
		}
	}

	/**
	 * @Title: confirm
	 * @Description: 按钮确定
	 */
	void confirm() {
		upLoadPic();
	}

	// 上传转账凭证，成功后提交订单
	private void upLoadPic() {
		// After a successful upload, a later confirm resubmits with the stored photoUrl instead of
		// uploading again.
		if (isUpload) {
			if (from == 1) {
				request(SUBMIT_AGAIN_CODE);
			} else {
				request(SUBMIT_CODE);
			}
		} else {
			// A non-empty url means the earlier screenshot is still shown and no new image was
			// decoded, so a new one is required.
			if (null != url && !url.equals("")) {
				AppToast.showLongText(mContext, "请重新上传转账凭证！");
				return;
			}
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i) == null) {
					AppToast.showLongText(mContext, getString(R.string.info_complete_photo1));
					return;
				}
			}
			String uploadUrl = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "fileShProduct");
			Map<String, String> params = new HashMap<String, String>();
			// The phone number sent with the upload comes from BuildConfig.CREATE_NAME when set,
			// otherwise from the stored agent number preference.
			if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
				params.put("mobilePhone", BuildConfig.CREATE_NAME);
			} else {
				params.put("mobilePhone", BuildConfig.getSharedPreferences(BuildConfig.AGENT_NUNBER));
			}
			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("requestData", MyGson.toJson(params));
			List<Map<String, String>> paraMaps = new ArrayList<Map<String, String>>();
			paraMaps.addAll(mList);
			// The JSON parameter map is appended after the image maps, as the last element of the
			// list.
			paraMaps.add(paraMaps.size(), requestParams);
			// The reply is handled in HttpMultipart.handleResult, which starts the submit on
			// success.
			new HttpMultipart(mContext, paraMaps, uploadUrl, "file").execute(new String[0]);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case YINLIAN_CODE:
				if (resultCode == RESULT_OK) {
					// From API 19 the gallery may return document URIs, which need the document id
					// lookup in handleImageOnKitKat.
					if (Build.VERSION.SDK_INT >= 19) {
						// 4.4及以上系统
						handleImageOnKitKat(data);
					} else {
						// 4.4以下系统
						handleImageBeforeKitKat(data);
					}
				}
				break;
			case SUBMIT_CODE:
				// Reads a bitmap from the "data" extra through setPicToView.
				if (data != null) {
					setPicToView(data);
				}
				break;
			case ZHIFUBAO_CODE:
				if (resultCode == RESULT_OK) {
					// 调用相机返回后显示图片
					displayImage(Environment.getExternalStorageDirectory() + "/hand.jpg");
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置图片
	 *
	 * @param picData
	 */
	private void setPicToView(Intent picData) {
		// Saves the bitmap to a file through ImageUtil and fills slot 0 with its path. The preview
		// is set even when photo is null, which clears it.
		Bundle extras = picData.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			if (photo != null) {
				ImageUtil util = new ImageUtil();
				String imgPath = util.createFile(photo, this);
				map = new HashMap<String, String>();
				map.put("path", imgPath);
				map.put("name", "hand.jpg");
				mList.set(0, map);
			}
			iv_photo_brief.setImageBitmap(photo);
		}
	}

	@TargetApi(19)
	private void handleImageOnKitKat(Intent data) {
		String imagePath = null;
		Uri uri = data.getData();
		// For media documents an id such as "image:42" splits to "42", giving the selection
		// "_id=42" against external images. For download documents the whole id is parsed as a
		// long and appended to the public downloads URI.
		if (DocumentsContract.isDocumentUri(this, uri)) {
			// 如果是document类型的uri，则通过document id处理
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				String id = docId.split(":")[1];
				String selection = MediaStore.Images.Media._ID + "=" + id;
				imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						Long.valueOf(docId));
				imagePath = getImagePath(contentUri, null);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// 如果是content类型的Uri
			imagePath = getImagePath(uri, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			// 如果是file类型的Uri，直接获取图片
			imagePath = uri.getPath();
		}
		// A null or empty path is ignored, leaving the slot and preview unchanged.
		if (imagePath == null || "".equals(imagePath)) {

		} else {
			displayImage(imagePath);
		}
	}

	private void handleImageBeforeKitKat(Intent data) {
		Uri uri = data.getData();
		// Below API 19 the URI goes straight to a content query; a null result reaches the failure
		// toast in displayImage.
		String imagePath = getImagePath(uri, null);
		displayImage(imagePath);
	}

	private void displayImage(String imagePath) {
		// A missing file shows a toast and leaves the slot unfilled, but a thumbnail decode is
		// still attempted.
		if (imagePath != null) {
			File file = new File(imagePath);
			if (!file.exists()) {
				Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
			} else {
				map = new HashMap<String, String>();
				map.put("path", imagePath);
				map.put("name", "hand.jpg");
				mList.set(0, map);
			}
			// Decodes a thumbnail bounded by 320 by 640. A successful decode clears url, so
			// upLoadPic stops asking for a new screenshot and BitPhoto treats the image as the
			// only one.
			Bitmap bitmap = ImageUtil.getLocalThumbImg(imagePath, 320, 640, "jpg");
			if (bitmap != null) {
				iv_photo_brief.setImageBitmap(bitmap);
				url = "";
			}
		} else {
			Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();
		}
	}

	private String getImagePath(Uri uri, String selection) {
		String path = null;
		// Returns the DATA column of the first row, or null when there is no cursor or no rows.
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Builds the requestData JSON for one call type: 1 and 2 ask for bank or Alipay payee details,
	 * 3 submits the order, and 4 resubmits it. Any other type sends an empty method path.
	 */
	private void request(int type) {
		Map<String, String> reqParams = new HashMap<String, String>();
		String urlMethod = "pmsOrderMainAction/underLinePayment.action";
		switch (type) {
			case YINLIAN_CODE:
				Map<String, String> paramsI = new HashMap<String, String>();
				paramsI.put("type", "1");
				reqParams.put("requestData", MyGson.toJson(paramsI));
				break;
			case ZHIFUBAO_CODE:
				Map<String, String> paramsB = new HashMap<String, String>();
				paramsB.put("type", "2");
				reqParams.put("requestData", MyGson.toJson(paramsB));
				break;
			case SUBMIT_CODE:
				urlMethod = "partnerOrderMainAction/submitOrder.action";
				SettleRequestDTO dto = new SettleRequestDTO();
				if(null!=productId){
					dto.setId(productId);
				}
				dto.setTicket(ticket);
				dto.setAgentNo(BuildConfig.getSharedPreferences("agent_name"));
				dto.setTgName(receiverName);
				dto.setBuyPosType(posType);
				dto.setTgMobile(receiverPhone);
				dto.setTgAddress(receiverAddress);
				dto.setPayment(payment);
				// When free is "0" the full amount is paid. Otherwise freight is subtracted:
				// receiverMoney "100" with freight "12" gives 88.0, sent as "88.0".
				if (null != free && free.equals("0")){
					dto.setFactAmount(receiverMoney);
				}else {
					//实际支付 物流费减去
					if (freight != null && !"".equals(freight)) {
						double factAmount = Double.parseDouble(receiverMoney) - Double.parseDouble(freight);
						dto.setFactAmount(factAmount+"");
					} else {
//					实际支付
						dto.setFactAmount(receiverMoney);
					}
				}
				dto.setUrl(photoUrl);
				dto.setDeliveryMethod("0");
				dto.setFreight(freight);
				dto.setType("4");
				dto.setNewType(newType);
				// Any non-null product list, even an empty one, marks the order with commodity
				// type "2".
				if (products != null) {
					dto.setCommodityType("2");
				}
				dto.setPaymentMobile(BuildConfig.getSharedPreferences("login_agentnum"));
				if (message != null && !message.equals("")) {
					dto.setMessage(message);
				}
				// Only products with a positive count become material lines, and nums sums their
				// counts. For example, count 3 at price "20" gives amount "60" and single count
				// "3". The price is parsed as a whole number.
				int nums = 0;
				ArrayList<MaterialDTO> folders = new ArrayList<>();
				if (products != null && products.size() > 0) {
					for (int i = 0; i < products.size(); i++) {
						if (products.get(i).getCount() > 0) {
							MaterialDTO folder = new MaterialDTO();
							folder.setId(products.get(i).getId());
							nums = nums + products.get(i).getCount();
							//							总计费用
							folder.setAmount(products.get(i).getCount() * Integer.parseInt(products.get(i).getPrice()) + "");
							folder.setSingleNum(products.get(i).getCount() + "");
							folder.setSize(products.get(i).getMaterielSize());
							folders.add(folder);
						}
					}
				} else {
					// Without a product list, the quantity comes straight from receiverNum.
					nums = Integer.parseInt(receiverNum);
				}
				//							数量
				dto.setNum(nums + "");
				dto.setMateriel(folders);
				reqParams.put("requestData", MyGson.toJson(dto));
				break;
			case SUBMIT_AGAIN_CODE:
				urlMethod = "pmsOrderMainAction/submitAgain.action";
				// A resubmit sends only the existing order number and the new picture URL.
				Map<String, String> paramsA = new HashMap<String, String>();
				paramsA.put("orderNum", orderNum);
				paramsA.put("url", photoUrl);
				reqParams.put("requestData", MyGson.toJson(paramsA));
				break;
			default:
				urlMethod = "";
				break;
		}
		// NetContent posts to the chosen method and reports progress and text events to mHandler.
		NetContent requestNetContent = new NetContent(mHandler, type, reqParams);
		requestNetContent.execute(new String[]{urlMethod});
	}

	/**
	 * The network step stores the raw reply in result, and handleResult later parses it according
	 * to mType. Dialog id 1 is passed to the base task for its progress dialog.
	 */
	public class NetContent extends NetAsyncTask {
		private int mType = 1;
		private String result;
		private Map<String, String> mParams;

		public NetContent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mParams = params;
			mType = type;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... arg0) throws Exception {
			// Returns "0" when any reply body arrived and "1" when it is null.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
			return (result != null ? "0" : "1");
		}

		@Override
		protected void handleResult() {
			// A null or empty reply is dropped here, with no message to the user.
			if (result == null || "".equals(result)) {
			} else {
				switch (mType) {
					// Types 1 and 2 fill the same three value rows; only the labels from changeBg
					// differ between them.
					case YINLIAN_CODE:
						PaymentDTO pDTO = MyGson.fromJson(LineDownActivity.this, result, PaymentDTO.class);
						if (pDTO != null) {
							if (pDTO.getRetCode() == 0) {
								tv_amount_txt.setText(pDTO.getSettlementname());
								tv_bank_txt.setText(pDTO.getClrMerc());
								tv_openBank_txt.setText(pDTO.getBankName());
							} else {
								AppToast.showLongText(LineDownActivity.this, pDTO.getRetMessage());
							}
						}
						break;
					case ZHIFUBAO_CODE:
						PaymentDTO pDZTO = MyGson.fromJson(LineDownActivity.this, result, PaymentDTO.class);
						if (pDZTO != null) {
							if (pDZTO.getRetCode() == 0) {
								tv_amount_txt.setText(pDZTO.getSettlementname());
								tv_bank_txt.setText(pDZTO.getClrMerc());
								tv_openBank_txt.setText(pDZTO.getBankName());
							} else {
								AppToast.showLongText(LineDownActivity.this, pDZTO.getRetMessage());
							}
						}
						break;
					// A successful submit closes the screen. On failure the screen stays open, and
					// since isUpload is already true, another confirm resubmits without a new
					// upload.
					case SUBMIT_CODE:
						EnsureOrderDTO submitDTO = MyGson.fromJson(LineDownActivity.this, result, EnsureOrderDTO.class);
						if (submitDTO != null) {
							if (submitDTO.getRetCode() == 0) {
								AppToast.showLongText(LineDownActivity.this, submitDTO.getRetMessage());
								finish();
							} else {
								AppToast.showLongText(LineDownActivity.this, submitDTO.getRetMessage());
							}
						}
						break;
					// A successful resubmit returns to the bill list and closes this screen.
					case SUBMIT_AGAIN_CODE:
						EnsureOrderDTO ansDTO = MyGson.fromJson(LineDownActivity.this, result, EnsureOrderDTO.class);
						if (ansDTO != null) {
							if (ansDTO.getRetCode() == 0) {
								AppToast.showLongText(LineDownActivity.this, ansDTO.getRetMessage());
								startActivity(new Intent(LineDownActivity.this, NewMyBillActivity.class));
								finish();
							} else {
								AppToast.showLongText(LineDownActivity.this, ansDTO.getRetMessage());
							}
						}
						break;
				}
			}
		}

	}

	/**
	 * Carries the UI events posted by NetAsyncTask: show a text, show the progress dialog, or
	 * dismiss it.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:
					if (null != mContext) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					break;
				case R.id.ui_show_dialog:
					if (null != mContext) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case 100:
					int type = msg.arg1;
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Stores the method in tradeType, which onResume reads, then swaps the radio images and
	 * relabels the three rows. In Alipay mode the third row is labelled as customer service.
	 */
	private void changeBg(int id) {
		switch (id) {
			case R.id.rl_yinlian:
				tradeType = 0;
				rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_select);
				rb_zfb.setBackgroundResource(R.mipmap.icon_radio_unselect);
				tv_amount_name.setText("开户姓名：");
				tv_bank_num.setText("银行账号：");
				tv_open_bank.setText("开户银行：");
				break;
			case R.id.rl_zfb:
				tradeType = 1;
				rb_yinlian.setBackgroundResource(R.mipmap.icon_radio_unselect);
				rb_zfb.setBackgroundResource(R.mipmap.icon_radio_select);
				tv_amount_name.setText("账户姓名：");
				tv_bank_num.setText("支付宝账户：");
				tv_open_bank.setText("联系客服：");
				break;
			default:
				break;
		}
	}

	public class HttpMultipart extends HttpMultipartPost {
		public HttpMultipart(Context context, List<Map<String, String>> paraMaps, String url, String filename) {
			super(context, paraMaps, url, filename);
		}

		/**
		 * An empty or null reply shows the upload failure message and leaves isUpload false, so
		 * the next confirm uploads again.
		 */
		@Override
		protected void handleResult(String result) {
			if ("".equals(result) || null == result) {
				AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
				return;
			} else {
				UploadFilesResponseDTO dto = MyGson.fromJson(mContext, result,
						UploadFilesResponseDTO.class);
				if (null != dto) {
					if (dto.getRetCode() == 0) {
						// 上传成功后提交订单
						photoUrl = dto.getPicUrl();
						if (from == 1) {
							// 从我的账单过来则重新提交
							request(SUBMIT_AGAIN_CODE);
						} else {
							request(SUBMIT_CODE);
						}
						isUpload = true;
					} else {
						// Logs the failure with the server message and shows the message; isUpload
						// stays false.
						AppLog.umeng(mContext, "认证图片上传失败" + dto.getRetMessage());
						AppToast.showLongText(mContext, dto.getRetMessage());
					}
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// From the bill list, back reopens it before finishing; in every case the
				// superclass still handles the key.
				if (from == 1) {
					// 从我的账单
					startActivity(new Intent(LineDownActivity.this, NewMyBillActivity.class));
					finish();
				}
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
