/*
 * Models a nested, serializable result: success, message and state wrap content holding the user's
 * stage id, learn value, current-link markers and two lists, one of learn links and one of answer
 * links. Each link carries a background, a position and dialogues. Learn links add a LearnContent
 * with poetry and rewards, and answer links add subjects with details. Every nested type is an
 * inner class, so serializing any of them also writes its chain of enclosing instances, and that
 * would fail if any level were not Serializable.
 */
package com.talmeren.walkman.lding.entity.research

import java.io.Serializable

class StageSceneLinkContentRsp : Serializable {
    var success = false
    var message: String? = null
    var state = 0
    var content: ContentDTO? = null
    inner class ContentDTO : Serializable{
        var userStageId: String? = null
        /**
         * This is a String, while learnValue in LearnContent is an Int, so comparing the two needs
         * a conversion.
         */
        var userCurrentLearnValue: String? = null
        var identityLevelImg: String? = null
        var learnLinkContent: List<LearnLinkContent>? = null
        var answerLinkContent: List<AnswerLinkContent>? = null
        /**
         * A nullable Int, so a missing value stays null instead of reading as 0. Nothing here ties
         * it or isCurrentContentId to an entry of either list.
         */
        var isCurrentLink: Int? = null
        var isCurrentContentId: String? = null

        inner class LearnLinkContent : Serializable {
            var stageId: String? = null
            var sceneContentId: String? = null
            /**
             * Both ints here are nullable, whereas AnswerLinkContent declares backgroundMoveType
             * as a non-null Int that defaults to 0.
             */
            var contentType: Int? = null
            var backgroundMoveType: Int? = null
            var background: String? = null
            var centerPosition: CenterPosition? = null
            var learnContent: LearnContent? = null
            var dialogues: List<Dialogues>? = null

            /**
             * Both offsets default to 0, so an unset position and one at 0,0 look the same.
             * AnswerLinkContent declares its own CenterPosition type, which is not interchangeable
             * with this one.
             */
            inner class CenterPosition : Serializable {
                var positionTop = 0
                var positionLeft = 0
            }

            inner class LearnContent : Serializable {
                var title: String? = null
                var brief: String? = null
                var imgUrl: String? = null
                var audioUrl: String? = null
                /**
                 * duration and nextShowSecond are plain Ints that stay 0 when never assigned.
                 */
                var duration:Int = 0
                var subtitleUrl: String? = null
                var nextShowSecond:Int = 0
                var characterName: String? = null
                var characterImg: String? = null
                var poetry: Poetry? = null
                var lineNumber:Int = 0
                var learnValue:Int = 0
                var rewards: List<Rewards>? = null


                /**
                 * Unlike Card.Poetry below, this type also has characterImage. Its content list
                 * may hold null entries.
                 */
                inner class Poetry : Serializable {
                    var characterImage: String? = null
                    var poetryName: String? = null
                    var poetryImg: String? = null
                    var poetryAuthor: String? = null
                    var dynasty: String? = null
                    var lineNumber = 0
                    var content: List<String?>? = null
                }

                inner class Rewards : Serializable {
                    var rewardId: String? = null
                    var rewardType: String? = null
                    /**
                     * cardId appears both here and inside card, and nothing keeps the two equal.
                     * learnValue is a String here, though LearnContent.learnValue is an Int.
                     */
                    var cardId: String? = null
                    var card: Card? = null
                    var learnValue: String? = null
                    var seconds: Int = 0


                    inner class Card : Serializable {
                        var cardId: String? = null
                        var title: String? = null
                        var imgUrl: String? = null
                        var cardType: String? = null
                        var description: String? = null
                        /**
                         * Inside Card this name resolves to Card.Poetry declared just below, not
                         * to LearnContent.Poetry, so it has no characterImage.
                         */
                        var poetry: Poetry? = null

                        inner class Poetry : Serializable {
                            var poetryName: String? = null
                            var poetryImg: String? = null
                            var poetryAuthor: String? = null
                            var dynasty: String? = null
                            var content: List<String?>? = null
                            var lineNumber = 0
                        }
                    }
                }
            }

            /**
             * Being inner to LearnLinkContent, each instance is bound to the link that created it.
             */
            inner class Dialogues : Serializable {
                var dialogueId: String? = null
                var characterPosition: Int = 0
                var characterName: String? = null
                var characterImg: String? = null
                var audioUrl: String? = null
                var duration: Int = 0
                var subtitleUrl: String? = null
            }
        }

        inner class AnswerLinkContent : Serializable {
            var stageId: String? = null
            var sceneContentId: String? = null
            /**
             * Only answer links carry a sceneId; learn links have no such field.
             */
            var sceneId: String? = null
            var contentType: Int? = null
            var backgroundMoveType: Int = 0
            var background: String? = null
            var centerPosition: CenterPosition? = null
            var dialogues: List<Dialogues>? = null
            var subjectContent: SubjectContent? = null

            inner class CenterPosition : Serializable {
                var positionTop = 0
                var positionLeft = 0
            }

            inner class SubjectContent : Serializable {
                var subjectNum: Int = 0
                /**
                 * Nothing here ties subjectNum to this list's size.
                 */
                var subjects: List<Subjects>? = null

                inner class Subjects : Serializable {
                    var subjectId: String?= null
                    var subjectName: String?= null
                    var description: String?= null
                    var subjectType:Int = 0
                    var contentTitle: String?= null
                    /**
                     * options and answer are single Strings. SubjectDetails repeats both names
                     * with its own values, and nothing here links a subject's pair to those of its
                     * details.
                     */
                    var options: String?= null
                    var answer: String?= null
                    var learnScore:Int = 0
                    /**
                     * countdownSeconds exists on both Subjects and SubjectDetails, each defaulting
                     * to 0, and no rule here picks which one applies.
                     */
                    var countdownSeconds:Int = 0
                    var subjectDetails: List<SubjectDetails>? = null

                    inner class SubjectDetails : Serializable {
                        var options: String?= null
                        var answer: String?= null
                        var sentence: String?= null
                        var countdownSeconds:Int = 0
                        var sleect = false
                    }
                }
            }

            /**
             * A separate type from LearnLinkContent.Dialogues, with the line's text as well.
             */
            inner class Dialogues: Serializable {
                var dialogueId: String? =null
                var characterPosition: Int =0
                var characterName: String? =null
                var characterImg: String? =null
                var audioUrl: String? =null
                var duration:Int =0
                var subtitleUrl: String? =null
                var characterContent: String? =null
            }
        }
    }
}
