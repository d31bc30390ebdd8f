/*
 * Binds each true/false option row and turns taps into events on answerSubject. bind attaches
 * click listeners to the row's answerTrue and answerFalse views, and each tap pushes a
 * TrueFalseOptionWrapper pairing the bound option with true or false. Callers must subscribe to
 * answerSubject before taps happen, because a PublishSubject does not replay earlier events.
 */
package app.assessment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseAnswerView
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO
import com.caltavik.content.R
import ui.recycler.LayoutRowAdapter
import io.reactivex.subjects.PublishSubject

class TrueFalseOptionAdapter : LayoutRowAdapter<String, TrueFalseOptionVO>(R.layout.true_false_option) {

    val answerSubject: PublishSubject<TrueFalseOptionWrapper> =
        PublishSubject.create<TrueFalseOptionWrapper>()

    override fun bind(item: TrueFalseOptionVO, position: Int, holder: RecyclerView.ViewHolder,
                      vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        val trueAnswerOption =
            holder.itemView.findViewById<TrueFalseAnswerView>(R.id.answerTrue)
        // Listeners are set again on every bind and replace those left from the row's earlier
        // item, so a recycled row reports its current item.
        trueAnswerOption.setOnClickListener { marksTrueClicked ->
            onTrueClicked(item, marksTrueClicked)
        }
        val falseAnswerOption =
            holder.itemView.findViewById<TrueFalseAnswerView>(R.id.answerFalse)
        falseAnswerOption.setOnClickListener { marksFalseClicked ->
            onFalseClicked(item, marksFalseClicked)
        }
    }

    private fun onTrueClicked(item: TrueFalseOptionVO, view: View) {
        answerSubject.onNext(TrueFalseOptionWrapper(item, true))
    }

    private fun onFalseClicked(item: TrueFalseOptionVO, view: View) {
        answerSubject.onNext(TrueFalseOptionWrapper(item, false))
    }
}
