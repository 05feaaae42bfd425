/*
 * Builds a rounded, bordered row with a leading image, a trailing image and a text between them,
 * configured once from XML attributes when the view is created. The init block reads the styled
 * attributes, sizes and positions the three children with RelativeLayout rules, and draws the
 * background. The public setters later replace only the leading image (loaded through Coil) or the
 * text, without changing the layout.
 */
package com.brarerex.android.client.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import coil.load
import com.brarerex.android.client.R
import app.databinding.CountryItemBinding3 as ViewIconButtonBinding

class IconButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view as a property initializer, so the children and their
     * layout params already exist when the init block runs.
     */
    private val binding: ViewIconButtonBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_icon_button, this, true)

    init {
        val shapeImage = binding.shapeImage
        val countryFlag = binding.imageView
        val countryName = binding.textView
        val defaultPadding = resources.getDimensionPixelSize(R.dimen.dp_10)
        // Without attributes none of the styling below is applied, and only the horizontal padding
        // at the end is set.
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it,
                R.styleable.colorAttrs, 0, 0
            )
            val shapeDrawable = ta.getDrawable(R.styleable.colorAttrs_shape_drawable)
            val flagDrawable = ta.getDrawable(R.styleable.colorAttrs_image_drawable)
            // A missing size attribute falls back to 0 pixels, which gives that image zero width
            // and height.
            val shapeSize = ta.getDimensionPixelSize(R.styleable.colorAttrs_shape_size, 0)
            val imageSize = ta.getDimensionPixelSize(R.styleable.colorAttrs_image_size, 0)
            val textStr = ta.getString(R.styleable.colorAttrs_text)
            val textSize = ta.getDimension(
                R.styleable.colorAttrs_text_size,
                ta.resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()
            )
            val textColor = ta.getColor(R.styleable.colorAttrs_text_color, context.getColor(R.color.colorWhite))
            val borderColor = ta.getColor(R.styleable.colorAttrs_border_color, context.getColor(R.color.colorWhite5))
            val borderWidth = ta.getDimension(
                R.styleable.colorAttrs_border_width,
                ta.resources.getDimensionPixelSize(R.dimen.dp_1).toFloat()
            )
            val radius = ta.getDimension(
                R.styleable.colorAttrs_corner_radius,
                ta.resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
            )
            shapeImage.setImageDrawable(shapeDrawable)
            countryFlag.setImageDrawable(flagDrawable)

            val shapeParams = shapeImage.layoutParams as LayoutParams
            shapeParams.width = shapeSize
            shapeParams.height = shapeSize
            shapeParams.addRule(CENTER_VERTICAL)
            shapeImage.layoutParams = shapeParams

            val flagParams = countryFlag.layoutParams as LayoutParams
            flagParams.width = imageSize
            flagParams.height = imageSize
            flagParams.addRule(CENTER_VERTICAL)
            flagParams.addRule(ALIGN_PARENT_END)
            countryFlag.layoutParams = flagParams

            val nameParams = countryName.layoutParams as LayoutParams
            nameParams.width = LayoutParams.MATCH_PARENT
            nameParams.height = LayoutParams.WRAP_CONTENT
            // With MATCH_PARENT width, these two rules keep the text between the leading and
            // trailing images.
            nameParams.addRule(START_OF, countryFlag.id)
            nameParams.addRule(END_OF, shapeImage.id)
            nameParams.addRule(CENTER_VERTICAL)
            countryName.layoutParams = nameParams

            countryName.text = textStr
            // getDimension has already converted sp or dp to pixels, so applying the size in px
            // avoids scaling it a second time.
            countryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            countryName.setTextColor(textColor)

            val shape = GradientDrawable()
            // The float width is truncated, so 1.5 px becomes a 1 px stroke.
            shape.setStroke(borderWidth.toInt(), borderColor)
            // The fill colour is fixed and not read from the attributes.
            shape.setColor(context.getColor(R.color.colorWhite5))
            shape.cornerRadius = radius
            background = shape

            // Called only after every attribute has been read, because the array cannot be read
            // once recycled.
            ta.recycle()
        }
        setPadding(defaultPadding, 0, defaultPadding, 0)
    }

    fun setStartIcon(@DrawableRes iconRes: Int) {
        // Coil loads asynchronously and replaces any drawable set from the attributes once the
        // request completes.
        binding.shapeImage.load(iconRes)
    }

    fun setStartIcon(url: String?) {
        binding.shapeImage.load(url)
    }

    fun setText(text: String) {
        binding.textView.text = text
    }
}
