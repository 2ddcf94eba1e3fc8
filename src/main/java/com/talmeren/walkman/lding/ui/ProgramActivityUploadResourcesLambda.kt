/*
 * Runs as a coroutine body that passes the activity and the typeface upload URL at the given index
 * to ResearchResourcesLocationUtil.getResources.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.widget.research.ResearchResourcesLocationUtil
import kotlinx.coroutines.CoroutineScope

internal class ProgramActivityUploadResourcesLambda(
                        private val dto: UploadResourcesRsp.ContentDTO,
                        private val index: Int,
                        private val activity: ProgramActivity,
                    ) : suspend (CoroutineScope) -> Unit {
                        override suspend fun invoke(scope: CoroutineScope) {
                            // Throws when typefaceResource or the URL is null or when index is out
                            // of range; the scope is not used.
                            ResearchResourcesLocationUtil.getResources(dto.typefaceResource!![index].typefaceUploadUrl!!, activity)
                        }
                    }
