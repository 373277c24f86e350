package com.alvitro.jiayoukt2.repository;

// 图片下载管理器，放大图片布局持有它
public class DownloadManager {
}
