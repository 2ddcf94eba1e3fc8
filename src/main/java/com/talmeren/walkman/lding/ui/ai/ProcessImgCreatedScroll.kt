package com.talmeren.walkman.lding.ui.ai

fun ProcessImgCreatedScroll(aiChatActivity: AiChatActivity) {
    // Runs on Main once the reply row has its id.
    aiChatActivity.scrollBottom()
}
