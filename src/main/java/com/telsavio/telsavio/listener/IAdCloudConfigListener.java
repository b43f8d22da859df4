package com.telsavio.telsavio.listener;

/**
 * description：广告云平台配置监听
 */
public interface IAdCloudConfigListener {
}
