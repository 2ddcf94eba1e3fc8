/*
 * Models a user-profile response: the status envelope around one content object with profile
 * fields, level and star counts, and nullable lists of poetry cards, scenic cards, people cards,
 * medals and stage records. Every nested type is an inner class, so its instances depend on an
 * enclosing outer instance. Numeric fields default to 0 and the rest to null, so a missing value
 * cannot be told apart from a real zero.
 */
package com.talmeren.walkman.lding.entity.research

class ResearchUserInforRsp {

    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success: Boolean = false

    inner class ContentDTO {

        var nickname: String? = null
        var gender = 0
        var ageGroup: String? = null
        var ageId: String? = null
        var learnValue = 0
        var identityLevelStr: String? = null
        var identityLevel = 0
        var identityLevelImg: String? = null
        var levelImg: String? = null
        var starNum = 0
        var nextLevelDesc: String? = null
        var poetryCards: List<PoetryCards>? = null
        var scenicCards: List<ScenicCards>? = null
        /**
         * People cards reuse the ScenicCards type, so both lists share the same title, type,
         * image, description and getEd fields.
         */
        var peopleCards: List<ScenicCards>? = null
        var allMedals: List<AllMedals>? = null
        var userStageRes: List<UserStageRes>? = null

        inner class AllMedals {
            var medalName: String? = null
            var medalIconAchieve: String? = null
            var medalIcon: String? = null
            /**
             * Held as a String here, while the profile-level learnValue is an Int, so the two
             * cannot be compared without conversion.
             */
            var learnValue: String? = null
            var gainDate: String? = null
            var getEd: String? = null
        }

        inner class PoetryCards {
            var title: String? = null
            var cardType: String? = null
            var imgUrl: String? = null
            var description: String? = null
            var getEd: String? = null
            var poetry: Poetry? = null

            inner class Poetry {
                var poetryName: String? = null
                var poetryAuthor: String? = null
                var dynasty: String? = null
                var lineNumber = 0
                var content: List<String>? = null
            }
        }

        inner class ScenicCards {
            var title: String? = null
            var cardType: String? = null
            var imgUrl: String? = null
            var description: String? = null
            var getEd: String? = null
        }

        inner class UserStageRes {
            var stageName: String? = null
            var sceneName: String? = null
            var serialNo: String? = null
            var author: String? = null
        }
    }

}
