package unnamed

import com.urbanairship.json.JsonMap
import com.urbanairship.json.requireField

/**
 * A [BaseJsonParser] that includes a [LabelModel] required field.
 */
class LabelJsonParser(json: JsonMap) : BaseJsonParser(json) {

    private val _label: LabelModel

    val label: LabelModel
        get() = _label

    init {
        // Construction throws when "label" is absent or not a JSON map, so no instance exists
        // without a label.
        _label = LabelModel(json.requireField<JsonMap>("label"))
    }
}
