/*
 * Models a stage-completion response: the status envelope around the completed stage's details and
 * a nullable list of gained cards, each of which may carry a poem.
 */
package com.talmeren.walkman.lding.entity.research

class StageCompleteRecord {

    var state: Int = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success: Boolean = false

    inner class ContentDTO {

        var stageDetails: StageDetails? = null
        var gainCards: List<GainCards>? = null

        inner class StageDetails {

            var stageName: String? = null
            var serialNo: String? = null
            var sceneName: String? = null
            var geographyExplan: String? = null
            /**
             * Defaults to 1 rather than 0, so a record whose star count is never set reports one
             * star gained.
             */
            var gainStarNum = 1
            var gainLearnValue: String? = null
        }

        inner class GainCards {

            var title: String? = null
            var cardType: String? = null
            var imgUrl: String? = null
            var description: String? = null
            var poetry: Poetry? = null


            inner class Poetry {

                var poetryName: String? = null
                var poetryAuthor: String? = null
                var dynasty: String? = null
                /**
                 * A String here, unlike the Int lineNumber of the profile response's Poetry class,
                 * so the two Poetry types are not interchangeable.
                 */
                var lineNumber: String? = null
                var content: List<String>? = null
            }
        }

    }
}
