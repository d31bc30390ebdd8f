/*
 * Wraps a program as a recycler row whose id is the program id and whose equality and hash code
 * both delegate to the program, so rows for equal programs compare equal.
 */
package app.program.ui

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.readiness.beans.program.ProgramList

class ProgramRowItem(val program: ProgramList.Program) : RecyclerRowItem<String> {

	override val itemId: String get() {
		return program.id
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProgramRowItem) return false

		if (program != other.program) return false

		return true
	}

	override fun hashCode(): Int {
		return program.hashCode()
	}

	override fun toString(): String {
		return "ProgramVo(program=$program)"
	}
}
