package zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**扫描监听
 *
 *
 */
public interface ScanListener {

	/**
	 * Reports a scan failure with its cause instead of a result.
	 */
	void scanError(Exception e);

	/**二维码/条码扫描结果回调
	 * Called when a scan is done
	 *
	 * @param rawResult The contents of the barcode.
	 * @param bundle The extras
	 */
	public void scanResult(Result rawResult, Bundle bundle);
	
}
