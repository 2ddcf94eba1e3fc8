/*
 * Collects string constants used by the AI features. The first group holds relative request paths
 * for image identification, streaming TTS and ASR, the xf speech services, chat, translation,
 * museum identification and route planning. After them come plain key names and scene names.
 * Several paths come in pairs that share a comment: one sits under the scenic prefix, and the one
 * whose name ends in 2 sits under another prefix. No path has a leading slash.
 */
package com.talmeren.walkman.lding.net.ai

/**
 * Every member is a const val, so each value is inlined at compile time wherever it is used.
 */
object AiUrlConfig {
    // 根据图片搜索线路
    const val AI_IMAGE_IDENTIFICATION = "scenic/identification"
    // 根据图片搜索
    const val AI_IMAGE_IDENTIFICATION2 = "multimodal/identification"

    // 获取流式tts语音 字节流
    const val AI_TEXT_AUDIO_STREAM_TTS2 = "audio/streamTts"
    // 获取流式tts语音 字节流
    const val AI_TEXT_AUDIO_STREAM_TTS = "scenic/streamTts"

    /**
     * Shares the audio prefix with the second streaming TTS and ASR paths.
     */
    const val AI_AUDIO_STREAM_TTS = "audio/summarized"

    // 流式asr
    const val AI_AUDIO_STREAM_ASR2 = "audio/streamAsr"
    /**
     * Streaming ASR path under the scenic prefix, paired with the audio variant above.
     */
    const val AI_AUDIO_STREAM_ASR = "scenic/streamAsr"

    // 讯飞
    const val XF_FREE_SOCKET = "xf/speech/rtasrdmx"
    /**
     * Both xf speech paths share the xf/speech prefix and differ only in the last segment.
     */
    const val XF_RECORD_TEXT = "xf/speech/rtasr"
    /**
     * Streaming TTS path under the xf prefix, separate from the audio and scenic TTS paths.
     */
    const val XF_TTS = "xf/tts/stream"

    // 通用对话
    const val AI_CHAT_COMMON2 = "chat/commonChat"
    /**
     * Chat path under the scenic prefix. Its counterpart ending in 2 uses the chat prefix instead.
     */
    const val AI_CHAT_COMMON = "scenic/commonChat"

    // 翻译
    const val AI_TRANSLATION_SCENIC2 = "chat/translation"
    // 翻译
    const val AI_TRANSLATION_SCENIC = "scenic/translation"
    // 实时语音/文本翻译
    const val AI_TRANSLATION_REALTIME = "translation/realTime"
    // 同声传译
    const val AI_SI = "translation/si"
    // 博物馆识别
    const val AI_CHAT_MUSEUM = "museum/identify"
    //地图规划接口
    const val MAP_ROUTE_PLAN_CHAT = "chat/plainChat"

    // ai对话播放语音
    const val AI_CHAT_PLAY_VOICE = "AI_CHAT_PLAY_VOICE"
    // 速度城市 AI 播放语音
    const val SPEED_CITY_AI_CHAT_PLAY_VOICE = "SPEED_CITY_AI_CHAT_PLAY_VOICE"
    // 首页ai播放语音
    const val HOME_AI_CHAT_PLAY_VOICE = "HOME_AI_CHAT_PLAY_VOICE"
    // ai对话首次打开
    const val AI_CHAT_FIRST_OPEN = "AI_CHAT_FIRST_OPEN"
    // ai角色信息
    const val AI_ROLE_INFO = "AI_ROLE_INFO"
    // ai对话框信息
    const val AI_DIALOG_INFO = "AI_DIALOG_INFO"
    // ai对话框是否打开
    const val AI_DIALOG_ISOPEN = "AI_DIALOG_ISOPEN"

    // 自由对话场景
    const val FREE_CONVERSATION_SCENE = "FreeConversation"
    // 对话翻译场景
    const val DIALOGUE_TRANSLATION_SCENE = "DialogueTranslation"
    // 文字翻译场景
    const val TEXT_TRANSLATION_SCENE = "TextTranslation"
    // 语音翻译场景
    const val VOICE_TRANSLATION_SCENE = "VoiceTranslation"
    // 同声传译场景
    const val SIMULTANEOUS_INTERPRETATION_SCENE = "SimultaneousInterpretation"
}
