package com.talmeren.walkman.lding.entity.research

/**
 * The app's downloadable resources: the typefaces (id "1" bold, "2" regular).
 */
class UploadResourcesRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDTO? = null

    class ContentDTO {
        var typefaceResource: List<TypefaceResource>? = null
    }

    class TypefaceResource {
        var id: String? = null
        var typefaceUploadUrl: String? = null
    }
}
