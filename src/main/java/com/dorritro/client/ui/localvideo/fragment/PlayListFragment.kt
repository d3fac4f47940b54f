package com.dorritro.client.ui.localvideo.fragment

//歌单列表fragment
class PlayListFragment
