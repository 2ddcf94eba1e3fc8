/*
 * Response wrapper in which state, message and a success flag sit beside optional content. That
 * content holds learn value, star count, level details and a medal list. Every nested class is
 * inner, so building one needs an instance of its enclosing class.
 */
package com.talmeren.walkman.lding.entity.research

class AnswerSubjectRecordRsp {


    var content: ContentDTO? = null
    /**
     * state starts at 0 and success at false, so an unfilled response reads as unsuccessful.
     */
    var state: Int = 0
    var message: String? = null
    var success = false

    inner class ContentDTO {
        /**
         * Both counters are non-null Ints that start at 0.
         */
        var addLearnValue = 0
        var gainStarNum = 0
        var levelDetails: LevelDetails? = null
        /**
         * This list stays null, not empty, until it is assigned.
         */
        var medalDetails: List<MedalDetails>? = null



        inner class LevelDetails {
            var levelImg: String? = null
            var levelName: String? = null
            var levelDesc :String? =null
        }

        inner class MedalDetails {
            var medalId: String? = null
            var medalName: String? = null
            var medalIconAchieve: String? = null
            var medalIcon: String? = null
        }
    }
}
