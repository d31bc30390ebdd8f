/*
 * Dagger factory that produces a new SubmissionGuard on each get(), wrapping the
 * WorkerMissionSubmitter the stored provider returns; newInstance builds one directly from a
 * submitter.
 */
package app.content.report;

import dagger.internal.Factory;

import app.mission.notification.WorkerMissionSubmitter;

import javax.inject.Provider;

public final class ReportFactory implements Factory<SubmissionGuard> {
    private final Provider<WorkerMissionSubmitter> dataProvider;

    public ReportFactory(Provider<WorkerMissionSubmitter> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static ReportFactory create(Provider<WorkerMissionSubmitter> dataProvider) {
        return new ReportFactory(dataProvider);
    }

    public static SubmissionGuard newInstance(WorkerMissionSubmitter workerMissionSubmitter) {
        return new SubmissionGuard(workerMissionSubmitter);
    }

    @Override
    public SubmissionGuard get() {
        // There is one provider lookup for each guard built.
        return newInstance(this.dataProvider.get());
    }
}
