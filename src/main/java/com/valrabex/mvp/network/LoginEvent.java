package com.valrabex.mvp.network;

/**
 * 服务器没有当前客户端的登录信息时发出，收到后重新登录
 */
public class LoginEvent {
}
