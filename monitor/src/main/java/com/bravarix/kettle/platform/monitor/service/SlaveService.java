/*
 * Manages slave server records and picks where to run work by probing each one.
 * setLoadAvgAndStatus asks every stored slave for its Carte status and database reachability, then
 * records a load value and an HTML status label. getSlaveByLoadAvg drops the slaves marked -1 and
 * returns the one with the lowest load, which getMinLoad turns into a SlaveServer. testSlave
 * checks a single slave, and the add, update and delete calls pass straight to IRSlaveService.
 */
package com.bravarix.kettle.platform.monitor.service;

import com.bravarix.kettle.platform.common.util.JSONObject;
import com.bravarix.kettle.platform.common.util.KettleEncr;
import com.bravarix.kettle.platform.common.vo.CarteStatusVo;
import com.bravarix.kettle.platform.database.domain.RSlave;
import com.bravarix.kettle.platform.database.domain.RnStepStatus;
import com.bravarix.kettle.platform.database.service.IRSlaveService;
import com.bravarix.kettle.platform.monitor.util.CarteClient;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.pentaho.di.cluster.SlaveServer;
import org.pentaho.di.trans.step.StepStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("slaveService")
public class SlaveService {
	private static final Logger log = LoggerFactory.getLogger(SlaveService.class);

	@Autowired
	IRSlaveService rSlaveService;

	/**
	 * Picks the healthy slave with the lowest load and converts it into a SlaveServer marked as
	 * master. Throws when no slave is healthy.
	 */
	public SlaveServer getMinLoad() throws Exception {
		// getMinRSlave returns null when no stored slave passed the probe, and this method turns
		// that into an exception.
		RSlave slaveInfo = this.getMinRSlave();
		if (slaveInfo == null) {
			throw new Exception("没有正常的节点");
		}
		return this.getSlaveServer(slaveInfo);
	}

	public void add(RSlave slaveInfo) {
		rSlaveService.insertRSlave(slaveInfo);
	}

	public void update(RSlave slaveInfo) {
		rSlaveService.updateRSlave(slaveInfo);
	}

	public void delete(Integer id) {
		rSlaveService.deleteRSlaveById(id);
	}

	public RSlave getMinRSlave() throws Exception {
		// Each stored slave is probed over the network in turn, so the call takes longer as more
		// slaves are stored.
		List<RSlave> slaves = rSlaveService.getAllSlaveInfo();
		try {
			List<RSlave> allSlave = this.setLoadAvgAndStatus(slaves);
			return this.getSlaveByLoadAvg(allSlave);
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 *  @功能: 测试当前slaverserver 可用
	 *  @param id
	 */
	public JSONObject testSlave(Integer id) throws Exception {
		RSlave slave = rSlaveService.selectRSlaveById(id);
		JSONObject json = new JSONObject();
		// The stored password is decrypted before the client is built.
		slave.setPassword(KettleEncr.decryptPasswd(slave.getPassword()));
		CarteClient cc = new CarteClient(slave);
		//测试是否carte服务正常
		boolean isActive =cc.isActive();
		//测试ip是否连通
		int timeOut = 3000;
		// Both the Carte check and a reachability check with a 3000 ms timeout must succeed to
		// give "Y". If either fails, the result is "N".
		boolean slaveNetStatus = InetAddress.getByName(slave.getHostName()).isReachable(timeOut);
		if(isActive&&slaveNetStatus){
			json.put("carteStatus", "Y");
		}else{
			json.put("carteStatus", "N");
		}
		return json;
	}

	private SlaveServer getSlaveServer(RSlave slave) {
		SlaveServer remoteSlaveServer = new SlaveServer();
		remoteSlaveServer.setName(slave.getName());
		remoteSlaveServer.setHostname(slave.getHostName());
		// The chosen slave is always flagged as master. The password copied here is whatever the
		// record holds, which after setLoadAvgAndStatus is the decrypted form.
		remoteSlaveServer.setMaster(true);
		remoteSlaveServer.setPort(slave.getPort());
		remoteSlaveServer.setUsername(slave.getUsername());
		remoteSlaveServer.setPassword(slave.getPassword());
		return remoteSlaveServer;
	}

	/**
	 * Copies the fields of a Kettle StepStatus one to one and turns the two boolean flags into
	 * "Y"/"N" strings. If a getter throws, the exception is printed and the partly filled record
	 * is still returned.
	 */
	public RnStepStatus getRnStepStatus(StepStatus baseStep) {
		RnStepStatus stepStatus = new RnStepStatus();
		try {
			stepStatus.setCopy(baseStep.getCopy());

			stepStatus.setLinesRead(baseStep.getLinesRead());
			stepStatus.setStepName(baseStep.getStepname());

			stepStatus.setLinesWritten(baseStep.getLinesWritten());

			stepStatus.setLinesInput(baseStep.getLinesInput());

			stepStatus.setLinesOutput(baseStep.getLinesOutput());

			stepStatus.setLinesUpdated(baseStep.getLinesUpdated());

			stepStatus.setLinesRejected(baseStep.getLinesRejected());

			stepStatus.setLogErrors(baseStep.getErrors());

			stepStatus.setStatusDescription(baseStep.getStatusDescription());

			stepStatus.setLogSeconds(baseStep.getSeconds());

			stepStatus.setSpeed(baseStep.getSpeed());

			stepStatus.setLogPriority(baseStep.getPriority());

			stepStatus.setStopped(baseStep.isStopped() ? "Y" : "N");
			stepStatus.setPaused(baseStep.isPaused() ? "Y" : "N");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stepStatus;
	}

	public List<RSlave> setLoadAvgAndStatus(List<RSlave> slaves) throws Exception {
		List<RSlave> result = new ArrayList<RSlave>();
		for (RSlave slave : slaves) {
			// The stored password of each passed slave is decrypted in place before its client is
			// built, so the caller's objects are changed.
			slave.setPassword(KettleEncr.decryptPasswd(slave.getPassword()));
			CarteClient carteClient = new CarteClient(slave);
			String status = carteClient.getStatusOrNull();
			boolean dbActive = carteClient.isDBActive();
			CarteStatusVo carteStatusVo = null;
			// A null status means Carte did not answer. The slave then gets -1.0 and a red label,
			// whatever the database check returned.
			if (status != null) {
				if (dbActive) {
					carteStatusVo = CarteStatusVo.parseXml(status);
					// A healthy slave stores the reported load plus 1.2, so a reported 0.5 is
					// stored as 1.7. Both kinds of failure store -1.0, which is how selection
					// recognises them.
					slave.setLoadAvg(carteStatusVo.getLoadAvg() + 1.2);
					slave.setRunStatus("<font color='green'>节点正常</font>");
				} else {
					slave.setLoadAvg(-1.0);
					slave.setRunStatus("<font color='red'>该节点连接资源数据库异常</font>");
				}
			} else {
				slave.setLoadAvg(-1.0);
				slave.setRunStatus("<font color='red'>节点异常</font>");
			}
			result.add(slave);
		}
		return result;
	}

	/**
	 * Removes the slaves with negative load from the passed list itself, then scans for the
	 * smallest load. The strict comparison keeps the first of equal values. For example, loads
	 * 1.7, -1.0 and 2.0 leave 1.7 and 2.0, and the 1.7 slave is returned. An empty list, or one
	 * where every slave failed, gives null.
	 */
	private RSlave getSlaveByLoadAvg(List<RSlave> slaves) throws Exception {
		RSlave minSlave = null;
		List<RSlave> errorSlaves = new ArrayList<RSlave>();
		if (slaves != null && slaves.size() > 0) {
			for (int i = 0; i < slaves.size(); i++) {
				if (slaves.get(i).getLoadAvg() < 0) {
					errorSlaves.add(slaves.get(i));
				}
			}
			for (RSlave errorSlave : errorSlaves) {
				slaves.remove(errorSlave);
			}
			if (slaves.size() == 1) {
				minSlave = slaves.get(0);
			} else if (slaves.size() > 1) {
				minSlave = slaves.get(0);
				for (int i = 0; i < slaves.size(); i++) {
					if (slaves.get(i).getLoadAvg() < minSlave.getLoadAvg()) {
						minSlave = slaves.get(i);
					}
				}
			}

		}
		return minSlave;
	}
}
