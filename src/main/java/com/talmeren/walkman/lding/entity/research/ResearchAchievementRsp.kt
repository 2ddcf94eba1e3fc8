/*
 * Response wrapper whose optional content groups three nullable lists: medals, research cards and
 * research scenes. A research card may also carry a nested poetry entry. Every nested class is
 * inner, so constructing one needs an instance of its enclosing class.
 */
package com.talmeren.walkman.lding.entity.research

class ResearchAchievementRsp {


    var content: ContentDTO? = null
    var state: Int = 0
    var message: String? = null
    var success = false

    inner class ContentDTO {
        var allMedals: List<AllMedals>? = null
        var researchCards: List<ResearchCards>? = null
        var researchScenes: List<ResearchScenes>? = null

        inner class AllMedals {
            /**
             * Here learnValue is a String, while AnswerSubjectRecordRsp keeps its learn value as
             * an Int.
             */
            var learnValue: String? = null
            var medalIcon: String? = null
            var medalName: String? = null
            var status: String? = null
        }

        inner class ResearchCards {

            inner class Poetry {
                var poetryName: String? = null
                var poetryAuthor: String? = null
                var dynasty: String? = null
                /**
                 * The poem content is a list of strings rather than a single string.
                 */
                var content: List<String>? = null
                var status: String? = null
            }
            var title: String? = null
            /**
             * cardType is inferred as a non-null Int that defaults to 1, unlike the nullable
             * fields beside it.
             */
            var cardType = 1
            var imgUrl: String? = null
            var description: String? = null
            /**
             * A card without poetry leaves this field null.
             */
            var poetry: Poetry? = null
        }

        inner class ResearchScenes {
            var stageName: String? = null
            var serialNo: String? = null
            var sceneName: String? = null
        }
    }
}
