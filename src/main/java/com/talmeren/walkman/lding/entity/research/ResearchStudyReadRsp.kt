package com.talmeren.walkman.lding.entity.research

/**
 * One passage shown in the study reading list.
 */
data class ResearchStudyReadRsp(val content: String)
