/*
 * Turns guide, story, city, funny, red-line, university and AI-music payloads into Song objects in
 * the shared LoadingApp.songList, which each flush method clears and refills. The new-city variant
 * is the one exception: it returns before clearing when it gets no markers. Most methods first
 * reset the saved playback speed through AppUtilsLy.saveSpeed, and they either store or drop
 * LoadingApp.recommendGuide. Later scenic flushes read that field to decide whether the speed
 * belongs to another scenic area. Every Song is tagged with a resourceType code naming its source;
 * MediaType holds four of these codes and the rest are written as literals.
 */
package com.talmeren.walkman.lding.ui.utils

import android.util.Log
import com.talmeren.walkman.lding.entity.AiBotMusic
import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.talmeren.walkman.lding.entity.CityGuideSurveryDetailRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.InternalAttarctionsData
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.net.UniversityAudioList
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

/**
 * All behaviour sits in the companion object, so callers use RouterUtils.flushX(...) without
 * creating an instance.
 */
class RouterUtils {

    companion object {

        /**
         * Reused only by the first two flush methods, which assign a fresh Song on every
         * iteration, so the list entries are still distinct objects. After a loop this field holds
         * the last queued song; the other methods use local values and leave it unchanged.
         */
        var song = Song()

       /**
        * Always resets speed to "1.0" with an empty scenic id, then stores the guide as the
        * current recommendation. That stored guide is what flushScenicSongBd, flushStorySong and
        * flushInnerSong compare against GuideActivity.scenicId. It also records continuous-play
        * status with type 0 for the guide's scenic id.
        */
       fun flushSceneSongOfRecommend(recommendGuide: RecommendGuide, tabType :String) {
           Log.d("TAG", "flushSceneSongOfRecommend: ")
           AppUtilsLy.saveSpeed("1.0","")
           val markerAudios = recommendGuide.markerAudios

           LoadingApp.isFunnyToGuideIsPlayGuideAudio = true
           LoadingApp.isRedLineToGuideIsPlayGuideAudio = true
           LoadingApp.songList.clear()
           LoadingApp.recommendGuide = null
           LoadingApp.recommendGuide = recommendGuide
           ViseLog.e("是否显示图片:" + recommendGuide.isShowMarkerImg)
           AppUtilsLy.saveContinuouslyStatue(0, true, recommendGuide.scenicId)
           for (i in markerAudios.indices) {
               val audio = markerAudios[i].audio
               // Each marker must carry non-null audio, or the !! throws. The safe-call comparison
               // skips both a null and an empty URL, unlike the later methods, which skip only
               // null.
               if (audio!!.audioUrl?.isEmpty() == false) {
                   song = Song()
                   song.scenicId = recommendGuide.scenicId
                   // id and scenicId both take the scenic id here, so every song from one
                   // recommendation shares the same id.
                   song.id = recommendGuide.scenicId
                   song.isMustVisit = markerAudios[i].isMustVisit
                   song.markerId = markerAudios[i].markerId
                   song.markerName = markerAudios[i].audio!!.audioName
                   song.isShowMarkerImg = recommendGuide.isShowMarkerImg
                   song.pictureUrl = markerAudios[i].pictureUrl
                   song.audioUrl = markerAudios[i].audio!!.audioUrl
                   song.audioId = markerAudios[i].audio!!.audioId
                   // Code 0 is shared with flushScenicSongBd, so recommended and scenic-guide
                   // songs carry the same resource type.
                   song.resourceType = 0;
                   song.tabType = tabType;
                   song.duration = markerAudios[i].audio!!.duration
                   song.audioIntro = markerAudios[i].audio!!.audioIntro
                   val baiduCoor = markerAudios[i].baiduCoor
                   if (baiduCoor != null) {
                       // The coordinate array is read as [lat, lng]; a non-null array with fewer
                       // than two entries would throw here.
                       song.lat = baiduCoor[0]
                       song.lng = baiduCoor[1]
                   }
                   LoadingApp.songList.add(song)
               }
           }
           Log.d("TAG", "flushSceneSongOfRecommend: ${LoadingApp.songList.size}")

       }

        /**
         * 百度地图版景区解说
         */
        fun flushScenicSongBd(playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>, tabType: String) {
            // Speed handling runs in order. If a stored recommendation belongs to another scenic
            // area, speed resets with an empty id. Otherwise, if the saved speed is tagged with a
            // different non-empty scenic id, it resets and is re-tagged with the current one.
            // Example: no recommendation, saved id "A", current "B" gives saveSpeed("1.0","B"). If
            // the saved id is empty, the speed is kept as is.
            if (LoadingApp.recommendGuide != null && LoadingApp.recommendGuide!!.scenicId != GuideActivity.scenicId) {
                AppUtilsLy.saveSpeed("1.0", "")
            } else if (AppUtilsLy.getSpeed().scenicId.length > 0 && AppUtilsLy.getSpeed().scenicId != GuideActivity.scenicId) {
                AppUtilsLy.saveSpeed("1.0", GuideActivity.scenicId)
            }
            LoadingApp.isFunnyToGuideIsPlayGuideAudio = true
            LoadingApp.isRedLineToGuideIsPlayGuideAudio = true
            LoadingApp.songList.clear()
            for (i in playerList.indices) {
                // Only a null URL is skipped here, so an empty URL is still queued. A marker whose
                // audio is null is skipped as well.
                if (playerList[i].audio?.audioUrl != null) {
                    song = Song()
                    song.scenicId = GuideActivity.scenicId
                    song.id = GuideActivity.scenicId
                    song.isEn = GuideActivity.isEn
                    song.isMustVisit = playerList[i].isMustVisit
                    song.markerId = playerList[i].markerId
                    song.isAudition = playerList[i].isAudition
                    song.markerName = playerList[i].markerName
                    song.pictureUrl = playerList[i].pictureUrl
                    // audio is non-null at this point because of the check above, so these !!
                    // reads do not throw.
                    song.audioUrl = playerList[i].audio!!.audioUrl
                    val guideAudio = playerList[i].audio
                    if (guideAudio != null) {
                        song.duration = guideAudio.duration
                    }
                    if (playerList[i].audio!!.anchorAudioList != null && playerList[i].audio!!.anchorAudioList!!.isNotEmpty()) {
                        // Picks the first anchor recording whose anchorId matches
                        // GuideActivity.anchorId. With no match, or an empty list, anchorAudioUrl
                        // and anchorDuration keep the Song defaults, so only the main audio is
                        // available.
                        val anchorAudioList = playerList[i].audio!!.anchorAudioList!!.find { GuideActivity.anchorId == it.anchorId }
                        anchorAudioList?.let {
                            song.anchorAudioUrl = it.audioUrl
                            song.anchorDuration = it.audioLength
                        }
                    }
                    song.audioId = playerList[i].audio!!.audioId
                    song.audioIntro = playerList[i].audio!!.audioIntro
                    song.audioDesc = playerList[i].audio!!.description
                    song.copyright = playerList[i].copyright
                    song.modelUrl = playerList[i].modelUrl
                    song.subModel = playerList[i].subModel
                    song.picShowType = playerList[i].picShowType
                    song.resourceType = 0;
                    song.tabType = tabType;
                    val baiduCoor = playerList[i].baiduCoor
                    if (baiduCoor != null) {
                        song.lat = baiduCoor[0]
                        song.lng = baiduCoor[1]
                    }
                    LoadingApp.songList.add(song)
                }
            }
            ViseLog.d("songList.....flushScenicSongBd:" + LoadingApp.songList.size)
        }

        /**
         * Builds a playlist of stories under one marker, so every song gets the markerId argument
         * rather than a value from the item. Unlike flushScenicSongBd, it sets only the
         * funny-to-guide flag and leaves the red-line flag untouched.
         */
        fun flushStorySong(
            storyList: java.util.ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>, tabType: String,markerId:String) {
            if (LoadingApp.recommendGuide != null && LoadingApp.recommendGuide!!.scenicId != GuideActivity.scenicId) {
                AppUtilsLy.saveSpeed("1.0", "")
            } else if (AppUtilsLy.getSpeed().scenicId.length > 0 && AppUtilsLy.getSpeed().scenicId != GuideActivity.scenicId) {
                AppUtilsLy.saveSpeed("1.0", GuideActivity.scenicId)
            }
            LoadingApp.isFunnyToGuideIsPlayGuideAudio = true
            LoadingApp.songList.clear()
            for (i in storyList.indices) {
                // Only a null URL is skipped, so an empty string is still queued.
                if (storyList[i].audioUrl != null) {
                    val song = Song()
                    song.scenicId =  GuideActivity.scenicId
                    song.id =  GuideActivity.scenicId
                    song.isEn = GuideActivity.isEn
                    song.markerId = markerId
                    song.markerName = storyList[i].audioName
                    song.pictureUrl = storyList[i].audioImg
                    song.isAudition = storyList[i].isAudition
                    song.audioUrl = storyList[i].audioUrl
                    if (storyList[i].anchorAudioList != null && storyList[i].anchorAudioList!!.isNotEmpty()) {
                        val anchorAudioList = storyList[i].anchorAudioList!!.find { GuideActivity.anchorId == it.anchorId }
                        anchorAudioList?.let {
                            song.anchorAudioUrl = it.audioUrl
                            song.anchorDuration = it.audioLength
                        }
                    }
                    song.audioIntro = storyList[i].audioIntro
                    song.audioDesc = storyList[i].description
                    song.copyright = storyList[i].copyright
                    song.picShowType = storyList[i].picShowType
                    song.duration = storyList[i].duration
                    // Code 1 marks story audio. The coordinates are forced to 0.0 because story
                    // items carry no position of their own.
                    song.resourceType = 1;
                    song.lat =0.0;
                    song.lng = 0.0;
                    song.tabType = tabType;
                    song.audioId =  storyList[i].audioId;
                    LoadingApp.songList.add(song)
                }
            }
            ViseLog.d("songList.....flushStorySong:" + LoadingApp.songList.size)
        }

        /**
         * Clearing recommendGuide means the next scenic flush skips its first speed branch and
         * decides only from the saved speed's scenic id. The uuid argument serves as both scenicId
         * and id.
         */
        fun flushCityGuideSong(cityGuideList: ArrayList<CityGuideDetailRsp.ContentDTO.CityGuideMarkers>, uuid: String) {
            LoadingApp.recommendGuide = null;
            AppUtilsLy.saveSpeed("1.0","")
            LoadingApp.songList.clear()
            for (i in cityGuideList.indices) {
                if (cityGuideList[i].audioUrl != null) {
                    val song = Song()
                    song.scenicId = uuid
                    song.audioId =  cityGuideList[i].audioId
                    song.id = uuid
                    // markerId takes the audio id, so each city-guide song acts as its own marker.
                    song.markerId = cityGuideList[i].audioId
                    song.markerName = cityGuideList[i].audioName
                    song.audioUrl = cityGuideList[i].audioUrl
                    song.duration = cityGuideList[i].duration
                    song.resourceType = MediaType.CITY_GUIDE.type;
                    val baiduCoor = cityGuideList[i].baiduCoor
                    if (baiduCoor != null) {
                        // The coordinates arrive as a non-double type and are converted; the [lat,
                        // lng] order and the two-entry requirement are the same as in the scenic
                        // methods.
                        song.lat = baiduCoor[0].toDouble()
                        song.lng = baiduCoor[1].toDouble()
                    }
                    LoadingApp.songList.add(song)
                }
            }
            ViseLog.d("songList.....flushCityGuideSong:" + LoadingApp.songList.size)
        }

        /**
         * The showtype argument is stored in scenicId and the id argument in id. No coordinates
         * are set, and pictureUrl is forced empty.
         */
        fun flushCityGuideDetailSong(cityGuideList: ArrayList<CityGuideSurveryDetailRsp.ContentDTO.CityGuideAudios>, showtype: String, id: String) {
            LoadingApp.recommendGuide = null;
            AppUtilsLy.saveSpeed("1.0","")
            LoadingApp.songList.clear()
            for (i in cityGuideList.indices) {
                if (cityGuideList[i].audioUrl != null) {
                    val song = Song()
                    song.scenicId = showtype
                    song.id = id
                    song.audioId =  cityGuideList[i].audioId
                    song.markerId =cityGuideList[i].audioId
                    song.markerName = cityGuideList[i].audioName
                    song.pictureUrl = ""
                    song.audioUrl = cityGuideList[i].audioUrl
                    song.duration = cityGuideList[i].duration
                    song.resourceType = MediaType.CITY_GUIDE_DETAIL.type;

                    LoadingApp.songList.add(song)
                }
            }
            ViseLog.d("songList.....flushCityGuideSong:" + LoadingApp.songList.size)
        }

        fun flushInnerSong(innerList: ArrayList<InternalAttarctionsData.ContentDTO.GuideAudio>, markerId: String, id: String, tabType2: String) {
            // Speed resets only when a stored recommendation belongs to another scenic area.
            // Unlike the other scenic methods, there is no check against the saved speed's own
            // scenic id.
            if (LoadingApp.recommendGuide != null) {
                if (LoadingApp.recommendGuide!!.scenicId != GuideActivity.scenicId) {
                    AppUtilsLy.saveSpeed("1.0", "")
                }
            }
            LoadingApp.isFunnyToGuideIsPlayGuideAudio = true
            LoadingApp.songList.clear()
            for (i in innerList.indices) {
                if (innerList[i].audioUrl != null) {
                    val song = Song()
                    song.scenicId = GuideActivity.scenicId
                    song.tabType = tabType2
                    song.id = id
                    song.audioId = innerList[i].audioId
                    song.markerName = innerList[i].audioName
                    song.pictureUrl = innerList[i].audioImg
                    song.audioUrl = innerList[i].audioUrl
                    song.markerId = markerId
                    // Code 4 marks inner-attraction audio. No duration is copied, so it keeps the
                    // Song default.
                    song.resourceType = 4
                    LoadingApp.songList.add(song)
                }
            }
            ViseLog.d("songList.....flushInnerSong:" + LoadingApp.songList.size)
        }



        /**
         * Clears the recommendation and resets speed before building songs tagged with code 5.
         * scenicId and markerId are left empty, so only id (the funnyId) groups these songs.
         */
        fun flushFunnySong(funnyAudioList: MutableList<FunnyAllListRsp.ContentDto.FunnyAudioList>, funnyId: String) {
            LoadingApp.recommendGuide = null;
            AppUtilsLy.saveSpeed("1.0","")
            LoadingApp.songList.clear()
            for (i in funnyAudioList.indices) {
                if (funnyAudioList[i].audioUrl != null) {
                    val song = Song()
                    song.scenicId = ""
                    song.id = funnyId
                    song.audioId = funnyAudioList[i].audioId
                    song.markerName = funnyAudioList[i].audioName
                    song.pictureUrl = funnyAudioList[i].audioImg
                    song.duration = funnyAudioList[i].duration
                    song.audioUrl = funnyAudioList[i].audioUrl
                    song.markerId = ""
                    song.resourceType = 5
                    LoadingApp.songList.add(song)
                }
            }
        }

        /**
         * Same as flushFunnySong but tags songs with code 6 and groups them by redlineId.
         */
        fun flushRedLineSong(redLineAudioList: MutableList<RedLineDetailRsp.ContentDto.RedScenicAudioList>, redlineId: String) {
            LoadingApp.recommendGuide = null;
            AppUtilsLy.saveSpeed("1.0", "")
            LoadingApp.songList.clear()
            for (i in redLineAudioList.indices) {
                if (redLineAudioList[i].audioUrl != null) {
                    val song = Song()
                    song.scenicId = ""
                    song.id = redlineId
                    song.audioId = redLineAudioList[i].audioId
                    song.markerName = redLineAudioList[i].audioName
                    song.pictureUrl = redLineAudioList[i].audioImg
                    song.duration = redLineAudioList[i].duration
                    song.audioUrl = redLineAudioList[i].audioUrl
                    song.markerId = ""
                    song.resourceType = 6
                    LoadingApp.songList.add(song)
                }
            }
        }

        /**
         * Unlike the other list methods, there is no null-URL filter here, so every input item
         * becomes a song whatever its audioUrl is.
         */
        fun flushUniversitySong(universityAudioList: MutableList<UniversityAudioList>, universityId: String) {
            LoadingApp.recommendGuide = null;
            AppUtilsLy.saveSpeed("1.0","")
            LoadingApp.songList.clear()
            for (i in universityAudioList.indices) {
                val song = Song()
                song.scenicId = ""
                song.id = universityId
                song.audioId = universityAudioList[i].audioId
                song.markerName = universityAudioList[i].audioName
                song.pictureUrl = universityAudioList[i].audioImg
                song.duration = universityAudioList[i].duration
                song.audioUrl = universityAudioList[i].audioUrl
                song.markerId = ""
                // Code 7 is also written by flusAiMusicSong, so resourceType alone does not tell
                // university audio from AI music; scenicId "AI_MUSIC" does.
                song.resourceType = 7
                LoadingApp.songList.add(song)
            }
        }

        fun flusAiMusicSong(aiMusics: ArrayList<AiBotMusic>) {
            LoadingApp.recommendGuide = null;
            AppUtilsLy.saveSpeed("1.0",  "")
            LoadingApp.songList.clear()
            for (i in aiMusics.indices) {
                val song = Song()
                song.scenicId = "AI_MUSIC"
                song.id = aiMusics[i].id
                song.audioId = aiMusics[i].id
                song.markerName =aiMusics[i].name
                // Every space is stripped from the cover and music URLs, for example "a b.mp3"
                // becomes "ab.mp3". cover and musicUrl are used as non-null strings.
                song.pictureUrl =(aiMusics[i].cover).replace(" ","")
                // Duration is fixed at 0 because no length is taken from the AI item.
                song.duration = 0
                song.audioUrl = (aiMusics[i].musicUrl).replace(" ","")
                song.markerId = ""
                song.resourceType = 7
                LoadingApp.songList.add(song)

            }
        }

        /**
         * Play history is cleared before the empty check, so a null or empty marker list still
         * wipes the history while leaving songList and recommendGuide unchanged. Unlike the other
         * methods, this one does not reset the speed.
         */
        fun flushNewCityGuideDetailSong(markers: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?, guideId: String) {
            HistoryUtil.list.clear()
            if (markers == null || markers.isEmpty()) return

            LoadingApp.recommendGuide = null
            // Records continuous-play status under type 8 for this guide id before the list is
            // rebuilt.
            AppUtilsLy.saveContinuouslyStatue(MediaType.NEW_CITY_GUIDE.type, true, guideId)
            LoadingApp.songList.clear()

            // Markers without audio are filtered out first, so the let below always runs and every
            // queued song has its audio fields filled in.
            markers.filter { it.audio != null }.forEach { marker ->
                val song = Song()
                marker.audio?.let { audio ->
                    buildSongData(song, audio)
                }
                // The guide-level ids and the resource type are set after buildSongData, which
                // never touches these fields.
                song.scenicId = guideId
                song.id = guideId
                song.markerId = marker.markerId
                song.resourceType = MediaType.NEW_CITY_GUIDE.type
                LoadingApp.songList.add(song)
            }
        }

        /**
         * Copies only the audio-level fields onto an existing Song. The caller remains responsible
         * for scenicId, id, markerId and resourceType.
         */
        private fun buildSongData(song: Song, audio: GuideDataRsp.ContentDTO.GuideTab.GuideAudio) {
            song.audioId = audio.audioId
            song.markerName = audio.audioName
            song.pictureUrl = audio.audioImg
            song.audioUrl = audio.audioUrl
            song.copyright = audio.copyright
            song.audioIntro = audio.audioIntro
            song.audioDesc = audio.description
            song.duration = audio.duration
        }
    }






    /**
     * 媒体类型
     *
     * 1-情景; 2-城市; 3-city综述;4-景区内部;5-沙雕   6-红色景点 7-大学 8、新城市案例 9、博物馆导览
     */
    enum class MediaType(val type: Int) {

        /**
         * Numeric codes stored in Song.resourceType and passed to saveContinuouslyStatue. The
         * other codes written by the flush methods (0, 1, 4, 5, 6, 7) appear only as literals.
         */
        CITY_GUIDE(2),

        CITY_GUIDE_DETAIL(3),

        NEW_CITY_GUIDE(8),

        /**
         * Code 9 appears here only as a constant; none of the flush methods above assign it.
         */
        MUSEUM_GUIDE(9)
    }





}
