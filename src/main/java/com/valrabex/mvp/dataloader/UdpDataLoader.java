/*
 * Sends value objects as UDP frames and routes replies to listeners through three pool threads,
 * which request starts once. request serializes into unFinishDataQueue; the send thread passes
 * frames to UDPClient and records them in sendDataQueue and requestParam; the timeout thread
 * resends unacknowledged frames; the receive thread marks acks, decodes data frames and delivers
 * results on the main thread. All queues and maps are static and shared, and the receive thread
 * clears them once it sees isExit.
 */
package com.valrabex.mvp.dataloader;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valrabex.mvp.network.HttpUtils;
import com.valrabex.mvp.network.ResponseListener;
import com.valrabex.mvp.network.UDPClient;
import com.valrabex.mvp.result.BaseVo;
import com.valrabex.mvp.result.DataInfo;
import com.valrabex.mvp.result.ResponseInfo;
import com.valrabex.mvp.utils.ByteUtil;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class UdpDataLoader {
	public static final int DECODE_SUCCESS = 0x1;
	
	/** 等待发送的数据             */
	public static final BlockingDeque<DataInfo> unFinishDataQueue = new LinkedBlockingDeque<DataInfo>();
	/** 已发送并等待响应的数据       */
	public static final BlockingDeque<DataInfo> sendDataQueue = new LinkedBlockingDeque<DataInfo>();
	/**
	 * Maps the frame number returned by UDPClient to the sent DataInfo, so an acknowledgement
	 * frame can mark that DataInfo sent.
	 */
	public static final Map<Short, DataInfo> requestParam = Collections.synchronizedMap(new HashMap<Short, DataInfo>());
	/**
	 * Holds a listener per pending value object; it is filled only for requests with requestType
	 * 14.
	 */
	public static final Map<BaseVo, ResponseListener> responseParams = Collections.synchronizedMap(new HashMap<BaseVo, ResponseListener>());
	/**
	 * Keyed by response protocol head, so a later request with the same head replaces the earlier
	 * value object, and replies are matched by protocol rather than by frame.
	 */
	public static final Map<Short, BaseVo> responseVos = Collections.synchronizedMap(new HashMap<Short, BaseVo>());
	
	private boolean ackPacketHasReceived = false;
	private UDPClient udpClient = UDPClient.getDefault();
	private byte[] receiveBuffer;
	public static volatile boolean isExit = false;
	/**
	 * hasStart stops a second set of threads from starting; the receive thread resets it on exit,
	 * so the next request starts them again.
	 */
	public static volatile boolean hasStart = false;
	
	/**
	 * When offline, status 4 is set and onError runs at once on the calling thread, and nothing is
	 * queued.
	 */
	public void request(BaseVo dataVo, ResponseListener responseListener) {
		if (!HttpUtils.isNetWorkConnected()) {
			dataVo.resultStatus = 4;
			responseListener.onError(dataVo);
			return;
		}
		
		// The whole frame, phone header included, must fit in 1400 bytes, or serialization throws
		// ArrayIndexOutOfBoundsException.
		byte[] buffer = new byte[1400];
		short length = translatePropertiesToBytes(dataVo, buffer);
		DataInfo dataInfo = new DataInfo(buffer, length);
		try {
			unFinishDataQueue.putLast(dataInfo);
		} catch (InterruptedException e) {
			LogUtils.e("把发送数据放入数据队列失败！线程异常终止");
			LogUtils.e(e);
		}
		// Only requestType 14 registers a reply route; other requests get resends but no callback.
		if (dataVo.requestType == 14) {
			dataInfo.responseProtocol = dataVo.getResponseProtocolHead();
			responseVos.put(dataVo.getResponseProtocolHead(), dataVo);
			responseParams.put(dataVo, responseListener);
		}
		isExit = false;
		if (!hasStart) {
			hasStart = true;
			startSendData();
			startReceiveData();
			startCheckTimeout();
		}
	}
	
	private void startSendData() {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				LogUtils.i("发送线程开始");
				while(!UdpDataLoader.isExit) {
					sendData();
				}
			}
		});
	}
	
	/**
	 * Handles one frame per call: it blocks for the next queued frame, skips frames already
	 * acknowledged and requeues a failed send at the tail. Starting from retryTimes 0, failures
	 * raise it to 1 and 2 with a requeue each time, and at 3 the frame is dropped.
	 */
	private void sendData() {
		DataInfo dataInfo = null;
		try {
			dataInfo = unFinishDataQueue.takeFirst();
		} catch (InterruptedException e) {
			LogUtils.e("从等待发送数据队列获取数据失败！线程异常终止");
			LogUtils.e(e);
		}
		
		if (dataInfo != null && !dataInfo.isSendSuccess()) {
			short frameNo = udpClient.sendData(dataInfo.dataBytes, dataInfo.dataLength);
			dataInfo.frameNo = frameNo;
			// -32768 表示发送失败
			if (frameNo != Short.MIN_VALUE) {
				try {
					sendDataQueue.putLast(dataInfo);
				} catch (InterruptedException e) {
					LogUtils.e("把发送数据放入超时检查数据队列失败！线程异常终止");
					LogUtils.e(e);
				}
				requestParam.put(frameNo, dataInfo);
				dataInfo.lastSendTimeMillis = SystemClock.elapsedRealtime();
			} else {
				dataInfo.retryTimes++;
				if (dataInfo.retryTimes < 3) {
					try {
						unFinishDataQueue.putLast(dataInfo);
					} catch (InterruptedException e) {
						LogUtils.e("将等待发送数据重新放入队列末尾失败！线程异常终止");
						LogUtils.e(e);
					}
				} else {
					LogUtils.e("数据包重发3次失败，被丢弃！");
				}
			}
		}
	}
	
	/**
	 * Receive loop; once it sees isExit it closes the client and clears every queue and map, so
	 * pending requests get no callback.
	 */
	private void startReceiveData() {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				LogUtils.i("接受线程开始");
				while(!UdpDataLoader.isExit) {
					receiveData();
				}
				LogUtils.i("接受线程退出");
				hasStart = false;
				UDPClient.onExit();
				unFinishDataQueue.clear();
				sendDataQueue.clear();
				requestParam.clear();
				responseParams.clear();
				responseVos.clear();
			}
		});
	}
	
	/**
	 * Timeout loop: each unacknowledged frame is held until 3 seconds after its last send, then
	 * requeued at the tail of unFinishDataQueue. retryTimes is shared with send failures.
	 */
	private void startCheckTimeout() {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				LogUtils.i("检查超时线程开始");
				while (!isExit) {
					DataInfo dataInfo = null;
					try {
						dataInfo = sendDataQueue.takeFirst();
					} catch (InterruptedException e) {
						LogUtils.e("从超时检查数据队列获取数据失败！线程异常终止");
						LogUtils.e(e);
					}
					if (dataInfo == null || dataInfo.isSendSuccess()) continue;
					long elapsedTimeMillis = SystemClock.elapsedRealtime() - dataInfo.lastSendTimeMillis;
					// Each frame waits 3 s from its last send before a retry. Example: after 1200
					// ms elapsed, the thread sleeps 1800 ms. Waits of 70 ms or less are not slept.
					// After the sleep the frame goes back to the head of the queue to be checked again.
					if (elapsedTimeMillis / 1000 < 3) {
						long sleepTime = 3 * 1000 - elapsedTimeMillis;
						if (sleepTime > 70) {
							try {
								Thread.sleep(sleepTime);
							} catch (InterruptedException e) {
								LogUtils.e("数据超时处理线程尝试睡眠时异常终止! 尝试睡眠时间为："+sleepTime);
							}
						}
						// Put back at the head, so the same frame is checked next and later frames
						// wait behind it.
						sendDataQueue.addFirst(dataInfo);
					} else {
						if (dataInfo.retryTimes < 3) {
							try {
								dataInfo.retryTimes++;
								unFinishDataQueue.putLast(dataInfo);
							} catch (InterruptedException e) {
								LogUtils.e("将等待发送数据重新放入队列末尾失败！线程异常终止");
								LogUtils.e(e);
							}
						} else {//重发超过三次认为服务器没有反应
							// Once retries run out, a registered listener receives result status
							// 2. The thread then goes on with the next frame.
							short responseProtocol = dataInfo.responseProtocol;
							// Frames without a response protocol are dropped here with no
							// callback.
							if (responseProtocol != 0) {
								BaseVo dataVo = responseVos.remove(responseProtocol);
								ResponseListener responseListener = responseParams.remove(dataVo);
								dataVo.resultStatus = ResponseInfo.ACK_PACKET_RECEIVED;
								dispatchResult(dataVo, responseListener);
							}
						}
					}
				}
				LogUtils.i("数据包超时处理线程退出");
			}
		});
	}

	/**
	 * Handles one incoming frame; IOException and IllegalArgumentException are caught so that one
	 * bad frame does not end the receive loop.
	 */
	private void receiveData() {
		try {
			ResponseInfo responseInfo = udpClient.receiveData();
			short protocol = responseInfo.protocol;
			BaseVo dataVo = responseVos.get(protocol);
			
			if (responseInfo.resultStatusCode == ResponseInfo.ACK_PACKET_RECEIVED) {//确认帧：标记对应请求已发送成功
				DataInfo dataInfo = requestParam.get(responseInfo.receiveFrameNo);
				if (dataInfo != null) {
					dataInfo.setSendSuccess(true);
				}
				return;
			} else if (responseInfo.resultStatusCode >= ResponseInfo.PROTOCOL_HEAD_ERROR){//数据解码出错时暂不处理
				return;
			}
			receiveBuffer = responseInfo.dataBytes;
			
			ResponseListener responseListener = responseParams.get(dataVo);
			// 279 is 0x117, the OrderStatusVo response head. These frames are decoded even with no
			// registered request, into a fresh OrderStatusVo.
			if (protocol == 279) {
				if (dataVo == null) dataVo = new OrderStatusVo();
				parseDataToProperties(dataVo);
				OrderStatusVo statusVo = (OrderStatusVo) dataVo;
				byte orderStatus = statusVo.getOrderStatus();
				// Statuses 5, 7 and 8 reach only EventBus subscribers; a registered listener is
				// not called and stays registered.
				switch(orderStatus) {
				case OrderStatusVo.ORDER_STATUS_DRIVER_CANCEL:
				case OrderStatusVo.ORDER_STATUS_GET_IN_TAXI_CONFIRM:
				case OrderStatusVo.ORDER_STATUS_ORDER_FINISH:
					EventBus.getDefault().post(new OrderStatusEvent(statusVo.getOrderStatus()));
					break;
				default:
					dataVo.resultStatus = ResponseInfo.RECEIVE_SUCCESS;
					// 服务器主动推送的状态没有对应的监听
					if (responseListener != null) {
						dispatchResult(dataVo, responseListener);
					}
					break;
				}
			} else {
				// Other protocols are decoded only when both a value object and a listener are
				// registered. Entries are read, not removed, so a second reply on the same
				// protocol is delivered again.
				if (dataVo == null || responseListener == null) return;
				parseDataToProperties(dataVo);
				dataVo.resultStatus = ResponseInfo.RECEIVE_SUCCESS;
				dispatchResult(dataVo, responseListener);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			LogUtils.e("数据包解析失败，被丢弃！");
			LogUtils.e(e);
		}
	}
	
	/**
	 * Delivers on the main thread; only RECEIVE_SUCCESS calls onSuccess, and every other status,
	 * the timeout's included, calls onError.
	 */
	private void dispatchResult(final BaseVo dataVo, final ResponseListener responseListener) {
		UIUtils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				switch (dataVo.resultStatus) {
				case ResponseInfo.RECEIVE_SUCCESS:
					responseListener.onSuccess(dataVo);
					break;
				default:
					responseListener.onError(dataVo);
					break;
				}
			}
		});
	}

	/**
	 * Frame layout: phone length byte, phone bytes, 2-byte length, 2-byte request protocol head,
	 * then the properties; the length counts the head and the properties. Example: an 11-byte
	 * phone puts lengthIndex at 12 and the properties at 16. OrderStatusVo with a 2-byte order
	 * number and empty strings adds 9 bytes, so the index ends at 25, the length is 25 - 12 - 2 =
	 * 11, and 25 is returned.
	 */
	protected short translatePropertiesToBytes(BaseVo data, byte[] buffer) {
		Object[] properties = data.getProperties();
		short indexVariable = 0;
		
		byte[] phoneBytes = ByteUtil.stringToBytes(BaseVo.phoneNumber);
		buffer[indexVariable++] = (byte) phoneBytes.length;
		System.arraycopy(phoneBytes, 0, buffer, indexVariable, phoneBytes.length);
		indexVariable += phoneBytes.length;
		int lengthIndex = indexVariable;
		indexVariable += 4;
		
		byte[] bytes = null;
		for (int i = 0; i < properties.length; i++) {
			Object object = properties[i];
			if (object instanceof Byte) {
				buffer[indexVariable++] = (Byte) object;
				bytes = null;
			} else if (object instanceof Short) {
				bytes = ByteUtil.shortToBytes((Short) object);
			} else if (object instanceof Integer) {
				bytes = ByteUtil.intToBytes((Integer) object);
			} else if (object instanceof String) {
				if (TextUtils.isEmpty((String) object)) {
					buffer[indexVariable++] = 0;
					bytes = null;
				} else {
					bytes = ByteUtil.stringToBytes((String) object);
					// String fields must encode to 255 bytes or fewer to fit this one-byte length
					// prefix, which the decoder reads as unsigned.
					buffer[indexVariable++] = (byte) bytes.length;
				}
			} else if (object == null) {
				throw new NullPointerException(data.getClass().getSimpleName() + "的getProperties()方法返回参数的第" + i + "参数为空");
			} else {
				throw new IllegalArgumentException("无法识别的数据类型! " + object.toString());
			}
			if (bytes != null) {
				System.arraycopy(bytes, 0, buffer, indexVariable, bytes.length);
				indexVariable += bytes.length;
			}
		}
		short length = (short) (indexVariable - lengthIndex - 2);
		byte[] totalBytesLength = ByteUtil.shortToBytes(length);
		buffer[lengthIndex++] = totalBytesLength[0];
		buffer[lengthIndex++] = totalBytesLength[1];
		
		LogUtils.d("请求协议头：" + Integer.toHexString(data.requestProtocolHead));
		byte[] protocolBytes = ByteUtil.shortToBytes(data.requestProtocolHead);
		buffer[lengthIndex++] = protocolBytes[0];
		buffer[lengthIndex++] = protocolBytes[1];
		
		return indexVariable;
	}

	protected short parseDataToProperties(BaseVo data) {
		short[] dataTypes = data.getDataTypes();
		// Decoding starts at offset 2 of the frame data; the array lets nested list decodes move
		// the shared cursor.
		int[] indexVariable = new int[] {2};
		Object[] properties = decodeProperties(data, dataTypes, indexVariable);
		data.setProperties(properties);
		return DECODE_SUCCESS;
	}
	
	/**
	 * Reads one value per type code from receiveBuffer: 1 is a byte, 2 a short, 4 an int, 255 an
	 * unsigned length byte followed by that many raw bytes, and 8 a list. Example: for
	 * OrderStatusVo, the bytes 3, 'A', 'B', 'C' at offset 2 give a 3-byte order number and move
	 * the cursor to 6.
	 */
	private Object[] decodeProperties(BaseVo data, short[] dataTypes, int[] indexVariable) {
		Object[] properties = new Object[dataTypes.length];
		int index = indexVariable[0];
		Object object = null;
		
		for (int i = 0; i < dataTypes.length; i++) {
			short type = dataTypes[i];
			if (type == 1) {
				checkRemaining(index, 1);
				object = receiveBuffer[index++];
			} else if (type == 2) {
				checkRemaining(index, 2);
				byte[] bytes = new byte[2];
				System.arraycopy(receiveBuffer, index, bytes, 0, bytes.length);
				object = ByteUtil.shortFromBytes(bytes);
				index += bytes.length;
			} else if (type == 4) {
				checkRemaining(index, 4);
				byte[] bytes = new byte[4];
				System.arraycopy(receiveBuffer, index, bytes, 0, bytes.length);
				object = ByteUtil.intFromBytes(bytes);
				index += bytes.length;
			} else if (type == 255) {
				checkRemaining(index, 1);
				int byteLength = receiveBuffer[index++] & 0xFF;
				checkRemaining(index, byteLength);
				byte[] bytes = new byte[byteLength];
				System.arraycopy(receiveBuffer, index, bytes, 0, bytes.length);
				object = bytes;
				index += bytes.length;
			} else if (type == 8) {
				// Type 8 is a list whose element count is the byte decoded just before it.
				// Elements are handed to the data object, decoding goes on after the last one, and
				// properties[i] keeps the previous object value.
				short[] elementDataType = data.getElementDataTypes(i);
				// The previous type code must be 1, or this cast throws ClassCastException; counts
				// above 127 read as negative and decode no elements.
				byte listLength = (Byte) properties[i - 1];
				indexVariable[0] = index;
				for (int j = 0; j < listLength; j++) {
					Object[] result = decodeProperties(data, elementDataType, indexVariable);
					data.addListElement(result, i);
				}
				index = indexVariable[0];
			}
			properties[i] = object;
		}
		indexVariable[0] = index;
		return properties;
	}

	/**
	 * Throws IllegalArgumentException before any read past the data; receiveData catches it and
	 * drops the frame.
	 */
	private void checkRemaining(int index, int length) {
		if (receiveBuffer == null || index < 0 || length < 0 || index + length > receiveBuffer.length) {
			throw new IllegalArgumentException("数据包长度不足! index=" + index + ", length=" + length);
		}
	}
}
