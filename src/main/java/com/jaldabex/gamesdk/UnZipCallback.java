package com.jaldabex.gamesdk;

/**
 * 资源解压缩回调接口
 */
public interface UnZipCallback extends Callback<Void> {

	/**
	 * 将操作执行之前时调用此方法
	 * 
	 * @return true继续进行解压缩，false不执行解压缩，将返回不进行操作的结果
	 */
	boolean whenDoUnZip();

}
